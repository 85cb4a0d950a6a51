/*
 * Runs a seeded loop of one to seven random draws off the UI thread and returns its first
 * parameter as text. The other callbacks do nothing with the result.
 */
package com.aldatra.hotel.component.task;

import android.os.AsyncTask;
import android.widget.TextView;

import java.util.Random;

public class ProgressBarAsyncTask extends AsyncTask<Integer, Integer, String>{
	private int seed;
	private TextView textView;
	
	public ProgressBarAsyncTask(TextView textView, int seed){
		this.textView = textView;
		this.seed = seed;
	}
	
	@Override
	protected String doInBackground(Integer... method) {
		Random rand = new Random(seed);
		int times = rand.nextInt(8);
		while(times == 0){
			times = rand.nextInt(8);
		}
		for(int i=0; i < times; i++){
			// nextInt(seed) throws IllegalArgumentException unless seed is positive.
			int millis = rand.nextInt(seed);
			while(millis == 0){
				millis = rand.nextInt(8);
			}
		}
		
		// execute must be given at least one Integer, or this index fails.
		return method[0].intValue() + "";
	}
	
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected void onPostExecute(String result) {
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		int step = values[0];
	}
}
