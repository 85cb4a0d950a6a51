/*
 * Captures audio into the recorder's shared buffer and hands each chunk to the encoder until the
 * recording flag clears. It then shuts capture down, tells the encode thread to finish and waits
 * for it. The output stream is closed in the finally block, which runs both after the return and
 * after an interrupted join.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.aldatra.hotel.component.mp3.Mp3Recorder;

import java.io.IOException;

public class Mp3RecordingThread extends Thread {
  final Mp3Recorder recorder;

  public Mp3RecordingThread(Mp3Recorder mp3Recorder) {
    this.recorder = mp3Recorder;
  }

  public void run()
  {
      Mp3Recorder.setRecording(this.recorder, true);
      while (Mp3Recorder.isRecording(this.recorder))
      {
        int read = Mp3Recorder.getAudioRecord(this.recorder)
            .read(Mp3Recorder.getBuffer(this.recorder), 0, Mp3Recorder.getBufferSize(this.recorder));
        // A zero or negative count, meaning no data or an error code, writes nothing and the loop
        // polls again.
        if (read <= 0)
          continue;
        Mp3Recorder.getEncoder(this.recorder)
        .write(Mp3Recorder.getBuffer(this.recorder), read);
      }

      try
      {
        Mp3Recorder.getAudioRecord(this.recorder).stop();
        Mp3Recorder.getAudioRecord(this.recorder).release();
        Mp3Recorder.setAudioRecord(this.recorder,null);
        // Message 1 is the code EncodeThreadHandler acts on; join then blocks until that thread
        // has drained its buffer and ended.
        Message.obtain(Mp3Recorder.getEncodeThread(this.recorder).getHandler(), 1).sendToTarget();
        Mp3Recorder.getEncodeThread(this.recorder).join();
        return;
      }
      catch (InterruptedException e)
      {
        Log.d(Mp3Recorder.getTag(), "Faile to join encode thread");
      }
      finally
      {
        if (Mp3Recorder.getOutputStream(recorder) != null)
          try
          {
            Mp3Recorder.getOutputStream(recorder).close();
          }
          catch (IOException e)
          {
              e.printStackTrace();
          }
      }
  }
}
