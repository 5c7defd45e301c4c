package com.zenbevio.plugins;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * params[0] is the target URL, params[1] is sent as HASH, and params[2] is the "app#id#email"
 * string.
 */
class PostRegID extends AsyncTask<String, String, String>
{
    @Override
    protected String doInBackground(String... params) {

    	Log.i("GameCenter", params[0]);
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(params[0]);
        try {
            // Add your data 
            ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            Log.i("GameCenter", params[2]);
            
            // params[2] holds app#id#email
            String[] para = params[2].split("#");
            // Fewer than three '#'-separated parts throws ArrayIndexOutOfBoundsException here,
            // outside the catches below.
            Log.i("GameCenter", para[0]);
            Log.i("GameCenter", para[1]);
            Log.i("GameCenter", para[2]);
                
            nameValuePairs.add(new BasicNameValuePair("HASH", params[1]));

            // For example, "game#42#mail" posts APP=game, ID=42 and EMAIL=mail.
            nameValuePairs.add(new BasicNameValuePair("APP", para[0]));
            nameValuePairs.add(new BasicNameValuePair("EMAIL", para[2]));
            nameValuePairs.add(new BasicNameValuePair("ID", para[1]));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            httpclient.execute(httppost);
        } catch (ClientProtocolException e) {
            Log.e("GameCenter", "post failed", e);
        } catch (IOException e) {
            Log.e("GameCenter", "post failed", e);
        }

		// The result is always null; network errors are only logged, so callers cannot tell whether
		// the post arrived.
		return null;
    }
    
}
