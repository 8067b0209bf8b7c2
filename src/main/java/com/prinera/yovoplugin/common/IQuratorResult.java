/*
 * Callbacks that receive a command's JSON result or its error message.
 */
package com.prinera.yovoplugin.common;

public interface IQuratorResult
{
	void OnIQuratorResult       (final EWwwCommand a_command, final String a_jsonString);
	void OnIQuratorResultError  (final EWwwCommand a_command, final String a_errorMessage);
}
