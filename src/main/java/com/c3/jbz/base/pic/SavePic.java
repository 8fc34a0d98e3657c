/*
 * Offers a confirm popup for saving an image given by URL, and on confirm fetches or decodes it on
 * a new thread and writes it as a JPEG into the jbzApp folder of external storage. show() builds
 * the popup once per instance through PopWindowUtil, displays it centered and dims the Activity;
 * the ok path starts url2bitmap, which yields a Bitmap from an http(s) or base64 data URL and
 * hands it to saveBitmap, which writes the file, registers it through SaveImageUtil and reports by
 * Toast on the UI thread. The Activity is held only weakly and each use checks it is still there.
 */
package com.c3.jbz.base.pic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保存图片
 */
public class SavePic {

    /**
     * The URL is set before show(), since the ok callback reads the field only when tapped.
     */
    public static SavePic show(Activity activity, String url) {
        SavePic savePic = new SavePic(activity);
        savePic.setUrl(url);
        savePic.show();
        return savePic;
    }

    private SavePic(Activity activity) {
        // A weak reference lets the Activity be collected while a download thread still holds this
        // object.
        contextW = new WeakReference<>(activity);
    }

    private PopupWindow mPopWindow;
    private WeakReference<Activity> contextW;
    private String url;

    private void setUrl(String url) {
        this.url = url;
    }

    private void show() {
        if (contextW == null) {
            return;
        }
        Activity context = contextW.get();
        if (context == null) {
            return;
        }
        // The popup and its listener are built once and reused by later show() calls on this
        // instance.
        if(mPopWindow==null){
            mPopWindow = PopWindowUtil.getCommonPop(context, "保存到手机", "确认", "取消",
                    new PopWindowUtil.ButtonsListener() {
                        @Override
                        public void ok() {
                            // Network and file work run off the UI thread; the popup is dismissed
                            // right away, which also restores the window alpha through
                            // PopWindowUtil's dismiss listener.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    url2bitmap(url);
                                }
                            }).start();
                            mPopWindow.dismiss();
                        }

                        @Override
                        public void cancel() {
                            mPopWindow.dismiss();
                        }
                    });
        }
        mPopWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims to half opacity until the popup is dismissed.
        PopWindowUtil.backgroundAlpha(context, 0.5f);
    }


    /**
     * url 转bitmap
     * @param url
     */
    private void url2bitmap(String url) {
        //这个是结果对象
        final Bitmap bitmap;
        //开启一个流对象，得到数据
        InputStream is = null;
        BufferedInputStream bis = null;
        HttpURLConnection httpConn;
        try {
            // Matches both http and https URLs.
            if (url.startsWith("http")) {
                URL mURL = new URL(url);
                //打开轮接
                URLConnection conn = mURL.openConnection();
                //得到http的轮接
                httpConn = (HttpURLConnection) conn;
                //设置参数
                httpConn.setRequestProperty("Accept-Encoding", "identity");

                // With an uncompressed body requested, this length describes the bytes the stream
                // delivers; it is -1 when the server sends none, and then the default buffer size
                // is used.
                int length = httpConn.getContentLength();
                //连接
                conn.connect();
                //得到网络返回的流
                is = conn.getInputStream();
                //对网络流进行读取，长度未知时使用默认缓冲区
                bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                //转换result
                bitmap = BitmapFactory.decodeStream(bis);
                //关闭流
                bis.close();
                //关闭流
                is.close();
            } else if (url.startsWith("data") && url.contains("base64,")) {
                // Decodes everything after the first comma, so the media type before base64, is
                // ignored.
                byte[] bytes = Base64.decode(url.substring(url.indexOf(",") + 1), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else {
                // Other schemes give no bitmap, and the method ends with no file and no Toast.
                bitmap = null;
            }

            //保存图片
            if (bitmap != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                saveBitmap(bitmap, sdf.format(date) + ".jpg");
            }


        } catch (Exception e) {
            // Any failure in fetching, decoding or saving ends here; the Activity is checked again
            // inside the Runnable because it may be gone by the time the UI thread runs it.
            if(contextW!=null&&contextW.get()!=null) {
                contextW.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(contextW!=null&&contextW.get()!=null) {
                            Toast.makeText(contextW.get(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            Log.e("TAG",  e.toString());
        }
    }

    /**
     * 保存bitmap
     * @param bitmap
     * @param picName
     */
    private void saveBitmap(Bitmap bitmap,String picName) throws IOException {
        //保存文件
        File saveDir = new File(Environment.getExternalStorageDirectory(), "jbzApp");
        if (!saveDir.exists()) {
            saveDir.mkdirs();//创建文件夹
        }
        // The file name is the current millis plus .jpg, e.g. 123.jpg.
        String fileName = System.currentTimeMillis()+".jpg";
        Log.d("saveBitmap",fileName);
        File file =  new File(saveDir, fileName);
        Log.d("saveBitmap",file.length()+"");
        if(file.exists()){
            file.delete();
        }
        // A failed write goes on to url2bitmap, which says 保存失败.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is added to the media store only if compress succeeded and the Activity is
            // still alive.
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                //保存图片后写入相册并通知更新
                if(contextW!=null&&contextW.get()!=null){
                    SaveImageUtil.savePhotoToMedia(contextW.get(),file,fileName);
                }

            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", e.toString());
            throw e;
        }catch (IOException e) {
            Log.e("TAG", e.toString());
            throw e;
        }

        // The success Toast runs whenever no exception escaped, including when compress returned
        // false.
        if(contextW!=null&&contextW.get()!=null) {
            contextW.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(contextW!=null&&contextW.get()!=null) {
                        Toast.makeText(contextW.get(), "保存图片至" + saveDir.getAbsolutePath() + "/" + fileName, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * Clears the weak reference so later callbacks on this instance find no Activity and skip
     * their UI and media-store work; a running download still writes its file.
     */
    public void onDestroy(){
        if(contextW!=null){
            contextW.clear();
        }
    }
}
