/*
 * Callback that receives an HTTP error as a message string.
 */
package com.prinera.yovoplugin.common;

public interface IErrorHttp
{
	void SetError(String a_message);
}
