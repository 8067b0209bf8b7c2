/*
 * Sends one form-encoded POST and reads the whole answer as UTF-8 text. Each failure is reported
 * through the caller's IErrorHttp and gives null, and an opened connection is disconnected in the
 * finally block.
 */
package com.prinera.yovoplugin.core;

import com.prinera.yovoplugin.BuildConfig;
import com.prinera.yovoplugin.common.IErrorHttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One blocking POST of form parameters; run it off the main thread.
 */
public class YHttpBase
{
	/**
	 * Returns the answer's body, or null after telling the error to a_errorHttp when the request
	 * failed or the server did not answer 200.
	 */
	public String CreateConnect(String a_url, String a_postParams, IErrorHttp a_errorHttp)
	{
		HttpURLConnection l_connection = null;

		try
		{
			// The BuildConfig timeouts bound how long a stalled server can block the calling
			// thread; hitting one throws, and the catch reports it.
			l_connection = (HttpURLConnection) new URL(a_url).openConnection();
			l_connection.setConnectTimeout(BuildConfig._HTTP_CONNECT_TIMEOUT);
			l_connection.setReadTimeout(BuildConfig._HTTP_READ_TIMEOUT);
			l_connection.setRequestMethod("POST");
			l_connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			l_connection.setDoOutput(true);

			// a_postParams must already be form-encoded, since its UTF-8 bytes are written as they
			// are; the stream is closed before getResponseCode asks for the answer.
			OutputStream l_output = l_connection.getOutputStream();
			l_output.write(a_postParams.getBytes(StandardCharsets.UTF_8));
			l_output.close();

			int l_code = l_connection.getResponseCode();
			// Any code but 200 is reported as "HTTP <code> : <url>" and gives null, even another
			// 2xx such as 204.
			if(l_code != HttpURLConnection.HTTP_OK)
			{
				a_errorHttp.SetError("HTTP " + l_code + " : " + a_url);
				return null;
			}

			InputStream l_input = l_connection.getInputStream();
			ByteArrayOutputStream l_buffer = new ByteArrayOutputStream();
			byte[] l_data = new byte[1024];
			int l_read;
			// Reads 1024-byte chunks until the end of the stream and decodes only once all chunks
			// are buffered, so a multi-byte character split between two chunks still decodes
			// whole.
			while((l_read = l_input.read(l_data)) != -1)
			{
				l_buffer.write(l_data, 0, l_read);
			}
			l_input.close();

			return l_buffer.toString("UTF-8");
		}
		catch (Exception e)
		{
			// Also covers a malformed url, a timeout or a null a_postParams; the exception's
			// toString is the message.
			a_errorHttp.SetError(e.toString());
		}
		finally
		{
			if(l_connection != null)
			{
				l_connection.disconnect();
			}
		}

		// Reached only after the catch, because every success path returns inside the try.
		return null;
	}
}
