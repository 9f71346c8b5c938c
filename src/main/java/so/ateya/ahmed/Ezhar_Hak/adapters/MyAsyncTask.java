/*
 * An AsyncTask whose background step does nothing and returns null, so running it just calls the
 * registered callback's onSuccess with "Success" on the UI thread once execution ends. No shown
 * path calls onError.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.content.Context;
import android.os.AsyncTask;

public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context context_;
    MyAsyncCallBack mCallBack = null;

    public MyAsyncTask(Context context){
        context_ = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // With no callback set, the task finishes silently.
        if(mCallBack!=null){ mCallBack.onSuccess("Success"); }
    }

  public MyAsyncCallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(MyAsyncCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface MyAsyncCallBack{
        public void onSuccess(String msg);
        public void onError(String errMsg);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
