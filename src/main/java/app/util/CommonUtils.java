/*
 * Independent static helpers for exception suppression, element-to-text appending, byte-range
 * comparison and bounds checks, mapping a Kotlin class to its boxed Java class, and timing a block
 * with System.nanoTime. None keeps state or calls another, so each can be used on its own and in
 * any order.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KClass;
import java.io.IOException;
import kotlin.Pair;
import kotlin.Unit;

public class CommonUtils {
   /**
    * Java rejects a throwable suppressing itself, so the same instance is never passed on; any
    * other pair, including an already suppressed one, is added.
    */
   public static final void addSuppressed(Throwable throwable, Throwable exception) {
      if (throwable != exception) {
         throwable.addSuppressed(exception);
      }
   }

   /**
    * A given transform always wins. Characters go in as a single char, other non-text values
    * through String.valueOf, and text or null is appended directly (Appendable writes "null" for
    * null).
    */
   public static final <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
      if (transform != null) {
         // The transform runs even for a null element, and whatever it returns is appended as is.
         appendable.append(transform.invoke(element));
      } else if (!(element instanceof CharSequence) && element != null) {
         if (element instanceof Character) {
            appendable.append(((Character)element).charValue());
         } else {
            appendable.append(String.valueOf(element));
         }
      } else {
         // Reached for any CharSequence and for null; a null reference passes this cast without
         // error.
         appendable.append((CharSequence)element);
      }

   }

   /**
    * No bounds check: callers must keep both offset ranges inside their arrays. A byteCount of
    * zero or less returns true.
    */
   public static final boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
      // Compares byte by byte and stops at the first difference. With aOffset 2, bOffset 0 and
      // byteCount 3, a[2..4] is compared with b[0..2].
      for(int i = 0; i < byteCount; ++i) {
         if (a[i + aOffset] != b[i + bOffset]) {
            return false;
         }
      }

      return true;
   }

   /**
    * Throws when the range from offset to offset plus byteCount does not fit inside 0 to size, and
    * returns with no effect otherwise.
    */
   public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
      // ORing catches a negative offset or count in one test, since either sign bit makes the
      // result negative. Comparing size - offset avoids overflow in offset + byteCount. With
      // size=10 and offset=4, a byteCount of 6 passes and 7 throws.
      if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
      }
   }

   // Returns the boxed class for a primitive type, otherwise the class itself.
   public static final <T> Class<T> javaObjectType(KClass<T> kClass) {
      Class type;
      boxing: {
         // The cast expects a KClass created by Kotlin's class-reference machinery; any other
         // KClass implementation throws ClassCastException here.
         type = ((ClassReference)kClass).getJClass();
         // Only primitive classes need a wrapper, so an object class such as String skips the
         // switch and is returned unchanged.
         if (type.isPrimitive()) {
            String name = type.getName();
            // Each case re-checks the name with equals because hash codes can collide. Any name
            // that doesn't match falls out with the primitive class unchanged.
            switch(name.hashCode()) {
            case -1325958191:
               if (name.equals("double")) {
                  type = Double.class;
                  return type;
               }
               break boxing;
            case 104431:
               if (name.equals("int")) {
                  type = Integer.class;
                  return type;
               }
               break boxing;
            case 3039496:
               if (name.equals("byte")) {
                  type = Byte.class;
                  return type;
               }
               break boxing;
            case 3052374:
               if (name.equals("char")) {
                  type = Character.class;
                  return type;
               }
               break boxing;
            case 3327612:
               if (name.equals("long")) {
                  type = Long.class;
                  return type;
               }
               break boxing;
            case 3625364:
               if (name.equals("void")) {
                  type = Void.class;
                  return type;
               }
               break boxing;
            case 64711720:
               if (name.equals("boolean")) {
                  type = Boolean.class;
                  return type;
               }
               break boxing;
            case 97526364:
               if (name.equals("float")) {
                  type = Float.class;
                  return type;
               }
               break boxing;
            case 109413500:
               if (name.equals("short")) {
                  type = Short.class;
                  return type;
               }
               break boxing;
            }
         }

         // Reached when the class is not primitive or its name's hash matches no case. A hash
         // match whose name differs breaks out of the labelled block to the return below instead;
         // both return the unchanged class.
         return type;
      }

      return type;
   }

   // Runs the block and pairs its result with the elapsed time in milliseconds.
   public static final <T> Pair<T, Double> measureTimedValue(Function0<? extends T> block) {
      // nanoTime is monotonic, so the difference is not affected by wall-clock changes; only the
      // gap between two readings is meaningful.
      long start = System.nanoTime();
      // If the block throws, the exception propagates and no time is returned.
      Object result = block.invoke();
      // The nanosecond difference is divided by one million, so 2,500,000 ns gives 2.5 ms.
      double elapsed = (double)(System.nanoTime() - start);
      elapsed /= 1000000L;
      return new Pair(result, elapsed);
   }

   // Runs the block and returns the elapsed time in milliseconds.
   public static final double measureTimeMillis(Function0<Unit> block) {
      long start = System.nanoTime();
      block.invoke();
      double elapsed = (double)(System.nanoTime() - start);
      // This uses the same conversion as measureTimedValue: 1,000,000 ns gives 1.0 ms, and
      // fractions are kept because the division is done in double.
      return elapsed / 1000000L;
   }
}
