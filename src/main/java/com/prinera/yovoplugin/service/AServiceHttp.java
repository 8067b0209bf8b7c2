/*
 * Posts a request body to a URL assembled from a base address, an optional "api/" segment, a
 * command string and the device auth value, then reads the whole response as text. Success or
 * failure reaches the caller only through the IServiceHttp callback. Send records failures in
 * m_messageError and forwards them to the shared ServiceHandler as error messages, unless an
 * install commit is running. SendHandler posts a result tagged with the current service message's
 * code and then clears that message, so a new one must be set before the next call.
 */
package com.prinera.yovoplugin.service;

import android.os.Message;

import com.prinera.yovoplugin.common.EWwwCommand;
import com.prinera.yovoplugin.core.DevInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;

public class AServiceHttp {
	protected Thread 					m_thread 			= null;
	protected boolean                   m_isRun             = false;
	protected BlockingQueue<ServiceMessage> ml_queue             = null;
	/**
	 * Its handler code becomes the "what" of result messages; SendHandler sets it back to null.
	 */
	protected ServiceMessage            m_serviceMessage    = null;
	protected Long                      m_sleepMiliSecund   = 80L;
	/**
	 * Error text of the latest Send; empty means success when the finally block decides which
	 * callback to fire.
	 */
	protected String 					m_messageError		= "";
	/**
	 * True only while SendInstallCommit's call to Send is running.
	 */
	private boolean 					m_isInstallCommit	= false;

	protected void Send(String url, boolean isApiSet, EWwwCommand typeCommand, String xmlParams, IServiceHttp callback) {
		String 					urlCommand 	        = url;
		HttpURLConnection 		connection          = null;
        OutputStream            out 		        = null;
        PrintWriter writer 		= null;
        BufferedReader 	reader 	    = null;
        StringBuilder xmlResultBuildert  = new StringBuilder();
		// Cleared first so an error left by an earlier call does not turn this one into a failure.
		m_messageError = "";

		try {
			if (isApiSet)
				urlCommand += "api/";

			if (typeCommand != EWwwCommand._EMPTY)
				urlCommand += EWwwCommand.GetString(typeCommand);

			urlCommand += DevInfo.getInstance().m_auth;
			connection = (HttpURLConnection) new URL(urlCommand).openConnection();
			// Output must be enabled before getOutputStream, or the request body cannot be
			// written.
			connection.setDoOutput(true);

			connection.setConnectTimeout(4181);
			connection.setReadTimeout(6100);
			connection.setInstanceFollowRedirects(false);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("User-Agent", "Java client");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Connection", "close");
			out = connection.getOutputStream();

			writer = new PrintWriter(new OutputStreamWriter(out, Charset.forName("UTF-8")));

			writer.append(xmlParams);
			writer.flush();
			// Closing the writer ends the request body before the response is read.
			writer.close();
			out.close();

			connection.connect();

			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			String line;

			// Each line gets a "\n" back, so a non-empty result always ends with a newline
			// whatever line endings the server used.
			while ((line = reader.readLine()) != null)
				xmlResultBuildert.append(line + "\n");
		} catch (final MalformedURLException ex) {
			// The tags <3>, <2> and <4> show which kind of exception occurred.
			m_messageError = "URL=" + urlCommand + " <3> " + ex.getMessage();
		} catch (final ProtocolException ex) {
			m_messageError = "URL=" + urlCommand + " <2> " + ex.getMessage();
		} catch (final IOException ex) {
			// If getResponseMessage also fails, the exception's own message is the error.
			m_messageError = "URL=" + urlCommand + " <4> " + ex.getMessage();
			try {
				// HttpURLConnection throws from getInputStream for error statuses, so the server's
				// status message is a more useful text here.
				m_messageError = "URL=" + urlCommand + " <4> " + connection.getResponseMessage();
			} catch (final Exception ex2) {
			}
		} finally {
            // A failure while closing is reported straight to the handler but leaves
            // m_messageError unchanged, so the callback can still report success.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    String[] error = new String[2];
                    error[0] = getClass().getName() + "_8754825451";
                    error[1] = "URL=" + urlCommand + " <5> " + ex.getMessage();
                    SendHandleError(error);
                }
            }

            if (writer != null) {
                try {
                    writer.flush();
                    out.close();
                } catch (IOException ex) {
                    String[] error = new String[2];
                    error[0] = getClass().getName() + "_875499820444";
                    error[1] = "URL=" + urlCommand + " <6> " + ex.getMessage();
                    SendHandleError(error);
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    String[] error = new String[2];
                    error[0] = getClass().getName() + "_8787455112";
                    error[1] = "URL=" + urlCommand + " <7> " + ex.getMessage();
                    SendHandleError(error);
                }
            }

            if (connection != null)
                connection.disconnect();

            // the callback is notified on every path, including unexpected failures
            if (m_messageError.isEmpty()) {
                callback.OnHttpDone(xmlResultBuildert.toString());
            } else {
                String[] error = new String[2];
                error[0] = getClass().getName() + "_5524525";
                error[1] = "URL=" + urlCommand + " <5> " + m_messageError;
                SendHandleError(error);
                callback.OnHttpError(m_messageError);
            }
		}
	}

	/**
	 * Runs synchronously; any pending service message is replaced by one with code 404, which
	 * makes SendHandleError drop the errors raised during this Send.
	 */
	public void SendInstallCommit(String url, boolean isApiSet, EWwwCommand typeCommand, String xmlParams, IServiceHttp callback) {
		m_isInstallCommit = true;
		m_serviceMessage = new ServiceMessage();
		m_serviceMessage.m_handlerCode = 404;
		Send(url, isApiSet, typeCommand, xmlParams, callback);
		m_isInstallCommit = false;
	}

    protected void SendHandleError(String[] data) {
        // Errors are dropped while the current message has code 404, as set by SendInstallCommit,
        // and while an install commit is being sent. m_serviceMessage must be non-null here.
        if (m_serviceMessage.m_handlerCode != 404) {
			if (!m_isInstallCommit) {
				final Message message = new Message();

				// Error messages carry the two-element array of a class-based tag and the error
				// text as obj.
				message.what = 601;
				message.obj = data;
				message.setTarget(ServiceHandler.getInstance().m_handler);
				message.sendToTarget();
			}
        }
    }

    /**
     * The message's what comes from the current service message's code, with error in arg1 and
     * handlerCode2 in arg2.
     */
    protected void SendHandler(int error, int handlerCode2, Object data) {
        final Message message = new Message();

        message.what = m_serviceMessage.m_handlerCode;
        message.arg1 = error;
        message.arg2 = handlerCode2;
        message.obj = data;
        message.setTarget(ServiceHandler.getInstance().m_handler);
        message.sendToTarget();

        m_serviceMessage = null;
    }
}
