/*
 * Fresco drawee view that sizes itself to the loaded image. setImageURI builds a controller
 * carrying a listener, and each intermediate or final image sets the view's aspect ratio to the
 * image's width divided by its height.
 */
package com.welmelio.guudjob.userinterface.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;

public class WrapContentDraweeView extends SimpleDraweeView {
    private final ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            updateAspectRatio(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            updateAspectRatio(imageInfo);
        }
    };

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // setOldController lets the builder reuse the current controller instead of always making
        // a new one.
        setController(
                ((PipelineDraweeControllerBuilder) getControllerBuilder())
                        .setControllerListener(controllerListener)
                        .setCallerContext(callerContext)
                        .setUri(uri)
                        .setOldController(getController())
                        .build());
    }

    void updateAspectRatio(ImageInfo imageInfo) {
        if (imageInfo != null) {
            // Float division, so a 1200 by 800 image gives 1.5 rather than the integer 1.
            float aspectRatio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
            setAspectRatio(aspectRatio);
        }
    }
}
