/*
 * Gathers diagnostic logs into a file and hands that file to another app, either an email composer
 * or a plain-text viewer. Each public entry point shows a non-cancelable progress dialog, produces
 * the file on the calling thread, dismisses the dialog in a finally block, and only then starts
 * the intent. If producing the file throws, the error is logged and no intent is started. Files
 * are shared as content URIs from a FileProvider whose authority is the package name plus
 * ".file.provider".
 */
package com.draladex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.draladex.R;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.dialog.SafeProgressDialog;
import com.draladex.util.log.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogUtil {

    /**
     * Fixed path at the root of external storage; collectLogCat overwrites it and sendLogcatByMail
     * attaches it, so both must use this same path.
     */
    private static File getLogcatFile() {
        return new File(Environment.getExternalStorageDirectory() + "/logcat.txt");
    }

    /**
     * Dumps recent logcat output and mails it to a fixed recipient; a failed dump returns before
     * any email intent is built.
     */
    public static void sendLogcatByMail(Context context) {
        SafeProgressDialog progressDialog = new SafeProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.common_pleaseWait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            collectLogCat();
        } catch (Exception e) {
            Log.e(e, "sendLogcatByMail");
            return;
        } finally {
            DialogUtil.dismiss(progressDialog);
        }

        sendByEmail(context, LogUtil.getLogcatFile(), "log.recipient@mail.example");
    }

    /**
     * Same flow as sendLogcatByMail, but attaches the application's own log file and sends it to
     * the caller-supplied address.
     */
    public static void sendAppLogsByMail(Context context, String email) {
        SafeProgressDialog progressDialog = new SafeProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.common_pleaseWait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        File logFile = null;
        try {
            logFile = Log.getLogFile();
        } catch (Exception e) {
            Log.e(e, "sendLogcatByMail");
            return;
        } finally {
            DialogUtil.dismiss(progressDialog);
        }

        sendByEmail(context, logFile, email);
    }

    /**
     * The message/rfc822 type limits the chooser to email-capable apps. getUriForFile throws if
     * the file lies outside the provider's configured paths.
     */
    private static void sendByEmail(Context context, File logfile, String email) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App logs");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "See logs in attachment.");

        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file.provider", logfile);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        emailIntent.setType("message/rfc822");
        context.startActivity(emailIntent);
    }

    public static void sendAppLogsToEditor(Context context) {
        SafeProgressDialog progressDialog = new SafeProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.common_pleaseWait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        File logFile = null;
        try {
            logFile = Log.getLogFile();
        } catch (Exception e) {
            Log.e(e, "sendAppLogsToEditor");
            return;
        } finally {
            DialogUtil.dismiss(progressDialog);
        }

        sendToEditor(context, logFile);
    }

    /**
     * The read-permission flag lets the receiving viewer open the content URI, which it could not
     * otherwise read.
     */
    private static void sendToEditor(Context context, File logFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file.provider", logFile);
        intent.setDataAndType(uri, "text/plain");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Options -t 2000 -v time print only the latest 2000 entries with timestamps, and each line is
     * copied into the logcat file, replacing earlier content. Failing to open the file is logged
     * and rethrown; failing to run or read logcat is only logged, so the file may end up empty or
     * partial.
     */
    public static void collectLogCat() throws Exception {
        File logcatFile = getLogcatFile();

        BufferedWriter out;
        try {
            out = new BufferedWriter(new FileWriter(logcatFile, false));
        } catch (IOException e) {
            Log.e(e, "Could not create file " + logcatFile);
            throw e;
        }

        List<String> commandLine = new ArrayList<String>();
        commandLine.add("logcat");
        commandLine.add("-t");
        commandLine.add("2000");
        commandLine.add("-v");
        commandLine.add("time");

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8000)) {

                String line;

                while ((line = reader.readLine()) != null) {
                    out.write(line + "\n");
                }
            }
        } catch (IOException e) {
            Log.w(e, "Could not retrieve logcat output");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        // Runs after both outcomes of the read, so whatever was written reaches the file.
        out.flush();
        out.close();
    }
}
