/*
 * Writes a bitmap as a JPEG under the external storage directory's jbzApp folder, copies it into
 * the MediaStore image collection and asks the media scanner to index the copy, then reports the
 * outcome in a Toast. saveBitmap drives the flow, savePhotoToMedia inserts and scans, and
 * getRealPathFromURI turns the returned content URI into the file path that the scan broadcast
 * needs.
 */
package com.c3.jbz.base.pic;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class SaveImageUtil {

    /**
     * 保存图片到相册
     * @param context
     * @param file
     * @param name
     * @throws FileNotFoundException
     */
    public static void savePhotoToMedia(Context context, File file, String name) throws FileNotFoundException {
        // insertImage copies the file into the image store and returns the new entry's content URI
        // as a string; it throws FileNotFoundException if the source path cannot be opened.
        String imageUriStr = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                file.getAbsolutePath(), name, null);

        // The scan targets the copy's own path taken from the DATA column, not the source file.
        updatePhotoMedia(new File(getRealPathFromURI(Uri.parse(imageUriStr), context)), context);
    }

    /**
     * 更新相册
     * @param file
     * @param context
     */
    private static void updatePhotoMedia(File file, Context context) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 根据uri获取文件真实地址
     * @param contentUri
     * @param context
     * @return
     */
    private static String getRealPathFromURI(Uri contentUri, Context context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads the first row only; a single-image content URI yields one row.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * 保存图片
     * @param context
     * @param bitmap
     * @param picName
     */
    public static void saveBitmap(final Context context,Bitmap bitmap,String picName){
        // May run on a worker thread: the Toasts are posted to the main thread. A null bitmap
        // writes nothing and shows nothing.
        if(bitmap!=null) {
            //保存文件
            File saveDir = new File(Environment.getExternalStorageDirectory(), "jbzApp");
            if (!saveDir.exists()) {
                saveDir.mkdirs();//创建文件夹
            }
            // picName plus the current millis, e.g. picName "poster" at millis 123 gives
            // poster_123.jpg, so repeated saves rarely share a name.
            String fileName = picName+"_"+System.currentTimeMillis()+".jpg";
            Log.d("saveBitmap",fileName);
            File file =  new File(saveDir, fileName);
            Log.d("saveBitmap",file.length()+"");
            // Clears any file already at that name so the stream starts from empty.
            if(file.exists()){
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 90 on a 0 to 100 scale; the media-store copy is made only when compress
                // returns true.
                if(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
                {
                    out.flush();
                    out.close();
                    SaveImageUtil.savePhotoToMedia(context,file,fileName);
                }
            } catch (Exception e) {
                toast(context, "保存海报失败");
                Log.e("Save", e.toString());
                return;
            }
            // Runs whenever no exception was thrown, including when compress returned false.
            toast(context, "保存海报至:"+saveDir.getAbsolutePath()+ "/" + fileName);
        }
    }

    /**
     * Posts to the main looper so callers on any thread can show a Toast.
     */
    private static void toast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
