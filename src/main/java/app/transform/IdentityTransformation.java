/*
 * Supplies a no-op Glide transformation: updateDiskCacheKey writes nothing into the digest, so
 * applying it leaves cache keys unchanged, and IDENTITY offers one shared instance.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

// Transformation that returns the resource unchanged.
public final class IdentityTransformation<T> implements Transformation<T> {
   public static final Transformation<?> IDENTITY = new IdentityTransformation<>();

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
   }

   @Override
   public Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
      return resource;
   }
}
