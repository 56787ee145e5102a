/*
 * Shows a fixed image, then fetches a daily reading page over HTTP synchronously inside onCreate
 * and shows its text in an alert dialog. The first page is tried, and a second page is tried only
 * when the first answers with a non-OK status. In each case one captured line has its tags
 * replaced by spaces and is cut down to a span ending at the site's domain. Any read or parse
 * failure shows an error message in the same dialog instead.
 */
package com.dallarix.Daily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public class Daily extends Activity {
	private ImageView imgView;
	
	/*
	 * Called when the activity is created
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        imgView = findViewById(R.id.ImageView01);
        imgView.setImageResource(R.drawable.daily);
        
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("Daily Reading");
        
        // Cancelling the dialog also ends the activity.
        ad.setOnCancelListener(new DialogInterface.OnCancelListener() { // default listener is for "Back"
			public void onCancel(DialogInterface dialog) {
				finish();
			}
        });      
        
        // Declared outside the inner try so the finally block can disconnect whichever connection
        // was assigned last.
        HttpURLConnection httpConnection = null;
    	
        try {
			URL url = new URL("http://www.ic.example/calendar/daily.py");
			URLConnection connection = url.openConnection();
			try {
				httpConnection = (HttpURLConnection)connection;
				// Obtaining the response code sends the request.
				int response = httpConnection.getResponseCode(); // may throw IOException
				if (response == HttpURLConnection.HTTP_OK) {
					InputStream in = new BufferedInputStream(
						httpConnection.getInputStream());
					BufferedReader rd = new BufferedReader(new InputStreamReader(in), 4096);
					// skip the first line
					rd.readLine();
					// The empty start forces at least one read; running out of lines before
					// "</head>" raises IOException, handled below.
					String line = "";
					while (line.indexOf("</head>") < 0) if ((line = rd.readLine()) == null) throw new IOException();
					System.out.println(line);
					rd.close();
					// strip HTML from message string
					String msg = line.replaceAll("<[^>]*>", " "); 
					// pick off beginning and end before display
					int xStart = msg.indexOf("I Ching Daily Reading")+21, xEnd = msg.indexOf("www.ic.example")+14;
					// 21 and 14 are the lengths of the two markers. A missing marker makes indexOf
					// return -1, so xStart is 20 and fails; xEnd below xStart rejects a missing
					// domain or one before the marker.
					if (xStart < 21 || xEnd < xStart) throw new IOException();
					ad.setMessage(msg.substring(xStart, xEnd));
					ad.show();
				} else {
					// The first connection is closed here because the finally block only sees the
					// second.
					httpConnection.disconnect();
					url = new URL("http://www.ic.example/calendar/daily.php4");
					connection = url.openConnection();
					httpConnection = (HttpURLConnection)connection;
					response = httpConnection.getResponseCode(); // may throw IOException
					if (response == HttpURLConnection.HTTP_OK) {
						InputStream in = new BufferedInputStream(
							httpConnection.getInputStream());
						BufferedReader rd = new BufferedReader(new InputStreamReader(in), 4096);
						String line = "";
						while (line.indexOf("<body")<0) if ((line = rd.readLine()) == null) throw new IOException();
						// The line after the one containing "<body" is appended, or nothing if the
						// stream has ended.
						line = line.concat(Objects.toString(rd.readLine(), ""));
						rd.close();
						// strip HTML from message string
						String msg = line.replaceAll("<[^>]*>", " "); 
						// pick off end before display
						int xEnd = msg.indexOf("www.ic.example")+14;
						// Without the domain, xEnd is -1+14=13.
						if (xEnd < 14) throw new IOException();
						ad.setMessage(msg.substring(0, xEnd));
						ad.show();
					} else {
						ad.setMessage("Alas, the server returned an error!");
						ad.show();
					}
				}
			} catch (IOException e) {
				ad.setMessage("Alas, the server is unresponsive!");
				ad.show();
			} finally { 
				if (httpConnection != null) httpConnection.disconnect();
			}
		} catch (IOException e) {
			// Reached when creating the URL or opening the connection fails.
			ad.setMessage("Alas, I need an internet connection!");
			ad.show();
		}
	}
}
