/*
 * Fetches ad settings for one app from a SOAP web service and publishes them through static
 * fields. StartService stores the app name in the static AppID and starts AsyncCallWS. Its
 * doInBackground calls GetAdsSettings on a worker thread, which sends a SOAP 1.1 GetAdsID request
 * carrying AppID. The reply is split on ';' into the flags and ad strings.
 */
package apps.konbrand2.listnew;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceCls {
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "http://www.appservice.example/AndroidAppService.asmx";
    private final String SOAP_ACTION = "http://tempuri.org/GetAdsID";
    private final String METHOD_NAME = "GetAdsID";
    SoapPrimitive ResultAdo;
    String resault;
    /**
     * Static, so values from the last reply are visible app-wide; UserActive and UserActiveAllAds
     * stay true until a reply says otherwise, and DoneService turns true only after a reply
     * parses.
     */
    public static boolean DoneService, UserActive = true, UserActiveAllAds = true;
    public static String UserHtmlAds = "";
    public static String UserInterstitialAds = "";

    private String TAG = "Respose";
    private static String AppID;

    public String StartService(String AppName) {

        AppID = AppName;

        try {

            // execute returns at once, so StartService returns resault as it stood before this
            // request finishes; the parsed values reach the static fields later, from the worker
            // thread.
            new AsyncCallWS().execute();
        } catch (Exception e) {

        }
        return resault;
    }



    public void GetAdsSettings() {


        try {
            SoapObject request = new SoapObject(NAMESPACE,
                    METHOD_NAME);

            request.addProperty("AppID", AppID);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode the request the way ASP.NET web services expect.
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE (URL);

            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);

                resault =((SoapPrimitive)envelope.getResponse()).toString();


                // For a reply "true;false;X" the result is UserActive true, UserActiveAllAds
                // false, UserInterstitialAds "X", and UserHtmlAds unchanged.
                String[] Ads = resault.split(";");

                try {
                    // parseBoolean yields true only for "true" in any letter case; anything else
                    // reads as false.
                    UserActive = Boolean.parseBoolean(Ads[0]);
                    UserActiveAllAds = Boolean.parseBoolean(Ads[1]);

                    if (Ads.length > 2)
                    {
                        UserInterstitialAds = Ads[2];
                    }

                    try{
                        if (Ads.length > 3)
                        {
                            UserHtmlAds = Ads[3];
                        }
                    }catch (Exception ignored){
                        UserHtmlAds = "";
                    }


                    DoneService = true;
                } catch (Exception e) {
                    try{
                        // Reached when the reply has fewer than two fields: the flags reset to
                        // true and the interstitial value to "", while UserHtmlAds and DoneService
                        // keep their old values.
                        UserActive = true;
                        UserActiveAllAds = true;
                        UserInterstitialAds = "";
                    }catch (Exception ignored){}
                }

                Log.d("ServiceApps :", resault);
            }
            catch (Exception ignored)
            {
                ignored.printStackTrace();
            }

        } catch (Exception e) {
            Log.d(TAG, "Exception:"+e.getMessage().toString());
        }
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
        }

        protected Void doInBackground(String... params) {
            Log.i(TAG, "doInBackground");
            // Runs on the AsyncTask worker thread, keeping the network call off the main thread;
            // the other callbacks only log.
            GetAdsSettings();
            return null;
        }

        protected void onProgressUpdate(Void... value) {
            Log.i(TAG, "onProgressUpdate");
        }

        protected void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");
        }
    }

}
