/*
 * Handles the stop message for the MP3 encode thread. On what 1 it waits for buffered data to
 * drain, clears its queue, flushes and releases the encoder, and quits its looper.
 * Mp3RecordingThread sends this message after capture stops.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aldatra.hotel.component.mp3.DataEncodeThread;

import java.lang.ref.WeakReference;

public class EncodeThreadHandler
  extends Handler
{
  public EncodeThreadHandler(DataEncodeThread paramDataEncodeThread)
  {
    this.threadRef = new WeakReference<DataEncodeThread>(paramDataEncodeThread);
  }

  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1)
    {
      DataEncodeThread encodeThread = (DataEncodeThread)this.threadRef.get();
      if (DataEncodeThread.getBufferedCount(encodeThread) > 0)
      {
        // wait until all buffered data has been encoded
        do {  
          
        }
        while (DataEncodeThread.getBufferedCount(encodeThread) > 0);
        // Queued callbacks are dropped before the flush so that no pending work runs after
        // release; quitting the looper then ends the thread's message loop.
        removeCallbacksAndMessages(null);
        DataEncodeThread.flushAndRelease(encodeThread);
        getLooper().quit();
      }
      else
      {
        removeCallbacksAndMessages(null);
        DataEncodeThread.flushAndRelease(encodeThread);
        getLooper().quit();
      }
    }
    super.handleMessage(paramMessage);
  }

  /**
   * A weak reference, so the handler does not keep the thread object reachable.
   */
  WeakReference<DataEncodeThread> threadRef;
}
