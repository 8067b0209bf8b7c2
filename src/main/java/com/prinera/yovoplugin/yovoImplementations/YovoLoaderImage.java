/*
 * Downloads one image over HTTP on a background thread, decodes it into a Bitmap and reports the
 * result on the main thread to an ILoaderResource callback, tagged with the ad unit type mode.
 * doInBackground reads the whole response into memory, reads the image size first, then decodes
 * into a bitmap built from that size. Any exception text is kept in m_errorMessage, which
 * onPostExecute reads to choose between the success callback and one of two failure messages.
 */
package com.prinera.yovoplugin.yovoImplementations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.prinera.yovoplugin.common.EAdUnitLoadFailed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class YovoLoaderImage extends AsyncTask<String, Void, Bitmap> {

    /**
     * Empty means no exception was caught; onPostExecute relies on this to pick its failure
     * message.
     */
    private String m_errorMessage = "";
    private EAdUnitTypeMode m_adUnitTypeMode;
    private ILoaderResource mi_loaderResource;

    public YovoLoaderImage(EAdUnitTypeMode adUnitTypeMode, ILoaderResource loaderResource){
        m_adUnitTypeMode = adUnitTypeMode;
        mi_loaderResource = loaderResource;
    }



    @Override
    protected Bitmap doInBackground(String... strings) {

        HttpURLConnection myConnection = null;
        Bitmap bitmap = null;

        try {
            // Only the first argument given to execute is used; if none is given, the exception is
            // caught and reported as an error.
            URL url = new URL(strings[0]);
            myConnection = (HttpURLConnection) url.openConnection();
            // 8000 ms for connecting and for each read, so a stalled server ends the task with an
            // error instead of blocking it.
            myConnection.setConnectTimeout(8000);
            myConnection.setReadTimeout(8000);
            myConnection.setRequestMethod("GET");

            myConnection.connect();

            InputStream inputStream = myConnection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[1024];
            // Reads in 1024-byte chunks until end of stream, so the full body is in memory and can
            // be decoded twice.
            while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }
            inputStream.close();
            buffer.flush();
            byte[] dataReceived = buffer.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(dataReceived, 0, dataReceived.length, options);

            bitmap = YovoBitmapCreator.createBitmap(options.outWidth,options.outHeight);

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = 1;
            // The decoder writes into this supplied bitmap instead of allocating a new one.
            options2.inBitmap = bitmap;

            bitmap = BitmapFactory.decodeByteArray(dataReceived, 0, dataReceived.length,options2);

            return bitmap;
        }catch (Exception e){
            // Catches every failure here, such as a bad URL, a timeout or a decode error, and the
            // method then returns null.
            m_errorMessage = "1skdjfals22v : "+e;
        }
        finally {
            if (myConnection != null)
                myConnection.disconnect();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            mi_loaderResource.OnILoaderResource(m_adUnitTypeMode, bitmap);
        }else{

            // A null bitmap with no stored exception means decoding returned nothing.
            if (!m_errorMessage.isEmpty()){
                mi_loaderResource.OnILoaderResourceFailed(EAdUnitLoadFailed._ERROR, m_errorMessage);
                return;
            }

            mi_loaderResource.OnILoaderResourceFailed(EAdUnitLoadFailed._ERROR, "85219977643088 : load bitmap = null");
        }
    }

}
