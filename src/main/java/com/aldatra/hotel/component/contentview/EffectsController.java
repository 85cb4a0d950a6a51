/*
 * Loads one or two view animations and plays them by a progress value instead of by clock time,
 * folding their transforms into one matrix and one alpha that callers read through getMatrix and
 * getAlpha. Callers fill the two effect slots with loadEffects or setAnimation, then call
 * initializeAnimations once the view has a parent and a size, then call applyEffect whenever
 * progress changes. Each applyEffect call starts again from identity, walks nested AnimationSets,
 * and evaluates each child inside its own start-offset window. Reflection reaches Animation's
 * protected applyTransformation so a transformation can be computed for any chosen time.
 */
package com.aldatra.hotel.component.contentview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EffectsController {
  private static final String TAG = EffectsController.class.getSimpleName();

  public static class Effect {
    public final Animation anim;
    public final long totalTime;

    public Effect(Animation animation) {
      anim = animation;
      // computeDurationHint includes the start offset, so this is the time span that progress 0 to
      // 1 is stretched over.
      totalTime = animation.computeDurationHint();
    }
  }

  /**
   * Looked up once when the class loads, because applyTransformation is protected in Animation.
   */
  private static final Method applyTransformationMethod = findApplyTransformationMethod();

  private final Transformation transformation = new Transformation();
  private final Matrix matrix = new Matrix();
  private float alpha = 1.0f;

  /**
   * One slot per side: applyEffect indexes it directly, so side must be 0 or 1.
   */
  private final Effect[] effects = new Effect[2];

  public void loadEffects(Context context, int resId) {
    // Check if it is an array
    String type = context.getResources().getResourceTypeName(resId);

    // A single animation goes into both slots, while an array resource fills the slots in order
    // from its entries.
    if (!type.equals("array")) {
      Animation anim = AnimationUtils.loadAnimation(context, resId);
      setAnimation(anim);
    }
    else {
      TypedArray array = context.getResources().obtainTypedArray(resId);
      // Entries beyond the second are ignored.
      int length = Math.min(2, array.length());

      for (int i = 0; i < length; ++i) {
        int animResId = array.getResourceId(i, -1);

        // An entry that is not a resource reads as -1 and leaves that slot as it was.
        if (animResId > 0) {
          Animation anim = AnimationUtils.loadAnimation(context, animResId);

          effects[i] = new Effect(anim);
        }
      }

      array.recycle();
    }
  }

  public void setAnimation(Animation animation) {
    // Both sides share one Effect object.
    effects[1] = effects[0] = new Effect(animation);
  }

  public Effect[] getEffects() {
    return effects;
  }

  public void initializeAnimations(View view) {
    if (effects == null) {
      return;
    }

    // Animations are initialized with the parent's size as well as the view's size; without a
    // parent they stay uninitialized.
    ViewGroup parent = (ViewGroup)view.getParent();

    if (parent == null) {
      return;
    }

    for (Effect effect : effects) {
      if (effect != null) {
        effect.anim.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
      }
    }
  }

  public Matrix getMatrix() {
    return matrix;
  }

  public float getAlpha() {
    return alpha;
  }

  public void reset() {
    matrix.reset();

    alpha = 1.0f;
  }

  public boolean applyEffect(float progress, int side) {
    if (effects == null) {
      return false;
    }

    // Each call starts from identity and alpha 1, so results never pile up across calls.
    reset();

    Effect effect = effects[side];

    if (effect != null) {
      Animation anim = effect.anim;
      long totalTime = effect.totalTime;

      if (anim instanceof AnimationSet) {
        return applyAnimationSet(progress, (AnimationSet)anim, totalTime);
      }
      else {
        return applyAnimation(progress, anim, totalTime);
      }
    }

    return false;
  }

  private boolean applyAnimation(float progress, Animation anim, long totalTime) {
    long duration = anim.getDuration();

    if (duration != 0 && totalTime != 0) {
      // Example: offset 100 and duration 400 give totalTime 500; progress 0.5 makes currentTime
      // 250, inside 100 to 500, so local progress is (250 - 100) / 400 = 0.375.
      long currentTime = (int)(totalTime * progress);
      long startOffset = anim.getStartOffset();

      // Returns true so that we continue with other animations
      if (currentTime < startOffset || currentTime > startOffset + duration) {
        // Outside its window a child adds nothing, yet other children still run.
        return true;
      }

      progress = (float)(currentTime - startOffset) / duration;
    }

    try {
      transformation.clear();

      // If duration or totalTime is zero, the raw progress is passed to the interpolator
      // unchanged.
      float normalizedTime = anim.getInterpolator().getInterpolation(progress);

      applyTransformationMethod.invoke(anim, normalizedTime, transformation);

      if ((transformation.getTransformationType() & Transformation.TYPE_MATRIX) == Transformation.TYPE_MATRIX) {
        // postConcat composes child matrices in the order the set lists them.
        matrix.postConcat(transformation.getMatrix());
      }

      if ((transformation.getTransformationType() & Transformation.TYPE_ALPHA) == Transformation.TYPE_ALPHA) {
        alpha *= transformation.getAlpha();
      }

      return true;
    }
    catch (IllegalArgumentException e) {
      // A reflection failure returns false, which also stops the rest of an enclosing set.
      return false;
    }
    catch (IllegalAccessException e) {
      return false;
    }
    catch (InvocationTargetException e) {
      return false;
    }
  }

  private boolean applyAnimationSet(float progress, AnimationSet animSet, long totalTime) {
    for (Animation anim : animSet.getAnimations()) {
      if (anim instanceof AnimationSet) {
        // Nested sets use the outermost effect's totalTime, so every child shares one timeline.
        if (!applyAnimationSet(progress, (AnimationSet)anim, totalTime)) {
          return false;
        }
      }
      else {
        if (!applyAnimation(progress, anim, totalTime)) {
          return false;
        }
      }
    }

    return true;
  }

  private static Method findApplyTransformationMethod() {
    Method result = null;

    try {
      Method method = Animation.class.getDeclaredMethod("applyTransformation", float.class, Transformation.class);

      method.setAccessible(true);

      result = method;
    }
    catch (NoSuchMethodException e) {
    }
    // Null when the method cannot be found.
    return result;
  }
}
