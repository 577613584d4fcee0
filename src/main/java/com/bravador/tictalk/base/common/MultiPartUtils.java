/*
 * Builds a multipart/form-data upload by hand. The constructor sets up and connects the request
 * and opens its output stream. addFormField and addFilePart each write one boundary-delimited
 * part, and finish writes the closing boundary, checks the status and collects the reply line by
 * line. Text goes through the PrintWriter in the given charset, while file bytes go straight to
 * the underlying stream, so each text section is flushed before raw bytes follow it. An instance
 * serves one request: finish closes the writer and disconnects.
 */
package com.bravador.tictalk.base.common;

import com.bravador.tictalk.app.MyApplication;
import com.bravador.tictalk.base.http.HttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

/**
 * A multipart/form-data POST over HttpURLConnection. The constructor opens the request, each
 * add call writes one part in call order, and finish() ends the body and returns the response
 * lines. Over HTTPS it trusts what the app's API client trusts (HttpClient: the bundled
 * certificate).
 */
public class MultiPartUtils {
    private static final String LINE_FEED = "\r\n";
    private static final int TIMEOUT_MILLIS = 15 * 1000;

    private final String boundary;
    private final String charset;
    private final HttpURLConnection httpConn;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    public MultiPartUtils(String requestURL, String charset) throws IOException {
        this.charset = charset;
        // Each part opens with "--" plus this value, and finish ends the body with "--", the value
        // and "--" again.
        boundary = "----" + System.currentTimeMillis();

        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        // Only HTTPS connections take the API client's socket factory and hostname verifier; plain
        // HTTP is left as it is.
        if (httpConn instanceof HttpsURLConnection) {
            OkHttpClient client = HttpClient.getClient(MyApplication.get());
            ((HttpsURLConnection) httpConn).setSSLSocketFactory(client.sslSocketFactory());
            ((HttpsURLConnection) httpConn).setHostnameVerifier(client.hostnameVerifier());
        }
        httpConn.setConnectTimeout(TIMEOUT_MILLIS);
        httpConn.setReadTimeout(TIMEOUT_MILLIS);
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Getting the output stream connects implicitly, so every request property must already be
        // set, and connection failures surface as an IOException from the constructor.
        outputStream = httpConn.getOutputStream();
        // Auto-flush acts only on println, printf and format, not on append, so each method
        // flushes explicitly.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append(LINE_FEED);
        // A null value is written as the text "null".
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile, String contentType) throws IOException {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(uploadFile.getName()).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(contentType).append(LINE_FEED);
        writer.append(LINE_FEED);
        // Flushed so the part headers reach the stream before the raw file bytes written directly
        // to outputStream.
        writer.flush();

        InputStream inputStream = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            inputStream.close();
        }
        // This CRLF ends the file content before the next boundary or the closing one.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * Ends the body and reads the answer. Any status outside 2xx is an IOException.
     */
    public List<String> finish() throws IOException {
        List<String> response = new ArrayList<>();
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        // Closing the writer also closes the output stream, which completes the body before
        // getResponseCode reads the reply.
        writer.close();

        try {
            int status = httpConn.getResponseCode();
            // For example, 201 passes, while 302 or 500 throws without reading the body; the
            // finally block still disconnects.
            if (status < 200 || status >= 300) {
                throw new IOException("Server returned non-OK status: " + status);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.add(line);
                }
            } finally {
                reader.close();
            }
        } finally {
            httpConn.disconnect();
        }
        // One entry per line with line endings stripped; an empty body gives an empty list.
        return response;
    }
}
