package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.qs.userapp.fragment.components.fragment.qs.ImageCropFragment;
import com.qs.userapp.fragment.news.NewsFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/** Image crop (图片裁剪) from home's grid: pick one image, turn it, crop it to the frame and save it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropTest extends AppTest {

    private static final String SAVED = "已保存到：";

    @Test
    public void pickRotateCropSave() throws Exception {
        saveLogin("10010001", "111111");
        openFromHome("裁剪", ImageCropFragment.class);

        // Nothing picked yet: nothing to crop.
        click(R.id.btn_crop);
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        // The gallery answers the picker with one 300x200 picture: left half red, right half blue.
        click(R.id.btn_select);
        picked(file("gallery.png", picture()));

        // Turned clockwise it is 200x300 with red on top; the frame is the centred 200x200 square.
        click(R.id.btn_rotate);
        click(R.id.btn_crop);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.startsWith(SAVED));
        File saved = new File(toast.substring(SAVED.length()));
        assertTrue(saved.getPath().startsWith(activity.getExternalFilesDir(null).getParent())
                || saved.getPath().startsWith(activity.getCacheDir().getPath()));
        Bitmap crop;
        try (FileInputStream in = new FileInputStream(saved)) {
            crop = BitmapFactory.decodeStream(in);
        }
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        assertEquals(Color.RED, crop.getPixel(180, 20));
        assertEquals(Color.BLUE, crop.getPixel(20, 180));

        click(R.id.btn_back);
        assertTrue(page() instanceof NewsFragment);
    }

    private static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 150, 200, red);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
