/*
 * Gathers static helpers with no state of their own: Guava-style argument, state, null and index
 * checks that word their errors with Strings.lenientFormat, array helpers, Kotlin reflection
 * lookups for annotations and type substitutions, Room and SQLite helper creation, conversions
 * between SizeConfig and ad sizes, byte escaping, elevation updates for views with an
 * ElevatedDrawable background, and trace sections. The position checks share formatPositionMessage
 * for their wording, and beginTrace and endTrace are meant to be called in pairs.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.provider.Settings;
import android.view.View;
import android.view.ViewParent;

import ads.AdDebugLogging;
import ads.AdFlags;
import ads.AdLog;
import ads.AdapterFactory;
import ads.AdapterProvider;
import ads.DeviceInfo;
import ads.Disposable;
import ads.Disposer;
import ads.SizeConfig;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import bytes.ByteSequence;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;

import elevation.ElevationOverlay;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import parcels.SizeParcel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;
import kotlin.text.StringsKt;

import shape.ElevatedDrawable;

import viewcompat.ViewUtils;

public class CommonUtils implements Disposer, SupportSQLiteOpenHelper.Factory {
  public static final AdapterFactory ZERO_ADAPTER_FACTORY = new AdapterFactory(0);
  public static final CommonUtils INSTANCE = new CommonUtils();
  public static final AdapterProvider ONE_ADAPTER_FACTORY = new AdapterProvider(1);

  /**
   * errorMessage is cast before use, so it must be a String or null; a null message gives an
   * exception with no message.
   */
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException((String) errorMessage);
    }
  }

  /**
   * A negative index is reported before size is checked, so only a non-negative index with a
   * negative size throws IllegalArgumentException. Example: index 7, size 5, desc "end index"
   * gives "end index (7) must not be greater than size (5)".
   */
  public static String formatPositionMessage(int index, int size, String desc) {
    if (index < 0) {
      return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
    }
    if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    }
    return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
  }

  /**
   * Capacity 0 gives an empty array; only negative capacities throw.
   */
  public static final Object[] newObjectArray(int capacity) {
    if (capacity >= 0) {
      return new Object[capacity];
    }
    throw new IllegalArgumentException("capacity must be non-negative.".toString());
  }

  /**
   * Arrays.copyOf truncates when newSize is smaller and pads with nulls when it is larger.
   */
  public static final Object[] copyArray(Object[] array, int newSize) {
    Intrinsics.checkNotNullParameter(array, "<this>");
    Object[] copyOf = Arrays.copyOf(array, newSize);
    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
    return copyOf;
  }

  // Family 1 gives a cut corner; every other value falls back to a rounded one.
  public static CornerTreatment createTypeAdapter(int family) {
    if (family == 0) {
      return new RoundedCornerTreatment();
    }
    if (family != 1) {
      return new RoundedCornerTreatment();
    }
    return new CutCornerTreatment();
  }

  /**
   * Maps each type parameter of from to the default type of the parameter at the same position in
   * to, so from<T, U> and to<A, B> give T to A and U to B.
   */
  public static final TypeSubstitution mergeTypeParameters(
      final ClassDescriptor from, final ClassDescriptor to) {
    Intrinsics.checkNotNullParameter(from, "from");
    Intrinsics.checkNotNullParameter(to, "to");
    from.getDeclaredTypeParameters().size();
    to.getDeclaredTypeParameters().size();
    List<TypeParameterDescriptor> fromParameters = from.getDeclaredTypeParameters();
    Intrinsics.checkNotNullExpressionValue(fromParameters, "from.declaredTypeParameters");
    ArrayList constructors = new ArrayList(CollectionsKt.collectionSizeOrDefault(fromParameters, 10));
    for (TypeParameterDescriptor typeParameter : fromParameters) {
      constructors.add(typeParameter.getTypeConstructor());
    }
    List<TypeParameterDescriptor> toParameters = to.getDeclaredTypeParameters();
    Intrinsics.checkNotNullExpressionValue(toParameters, "to.declaredTypeParameters");
    ArrayList projections = new ArrayList(CollectionsKt.collectionSizeOrDefault(toParameters, 10));
    for (TypeParameterDescriptor typeParameter : toParameters) {
      SimpleType defaultType = typeParameter.getDefaultType();
      Intrinsics.checkNotNullExpressionValue(defaultType, "it.defaultType");
      projections.add(TypeUtilsKt.asTypeProjection(defaultType));
    }
    // zip stops at the shorter list, so when the parameter counts differ the surplus parameters
    // are left out of the map.
    return TypeConstructorSubstitution.Companion.createByConstructorsMap(
        MapsKt.toMap(CollectionsKt.zip(constructors, projections)), false);
  }

  /**
   * Blank names, including whitespace-only ones, are rejected before Room is reached.
   */
  public static final RoomDatabase.Builder databaseBuilder(
      Context context, Class cls, String name) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (!StringsKt.isBlank(name)) {
      return Room.databaseBuilder(context, cls, name);
    }
    throw new IllegalArgumentException(
        ("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                .toString());
  }

  /**
   * Returns a wrapper for the first annotation, in array order, whose annotation class has the
   * same fully qualified name as fqName, found through its ClassId; no match or an empty array
   * gives null.
   */
  public static final ReflectJavaAnnotation findAnnotation(
      Annotation[] annotations, FqName fqName) {
    Annotation annotation;
    Intrinsics.checkNotNullParameter(annotations, "<this>");
    int length = annotations.length;
    int index = 0;
    while (true) {
      if (index < length) {
        annotation = annotations[index];
        if (!Intrinsics.areEqual(
            ReflectClassUtilKt.getClassId(
                    JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(annotation)))
                .asSingleFqName(),
            fqName)) {
          index++;
        } else {
          break;
        }
      } else {
        annotation = null;
        break;
      }
    }
    if (annotation != null) {
      return new ReflectJavaAnnotation(annotation);
    }
    return null;
  }

  /**
   * Keeps array order with one wrapper per annotation; an empty array gives an empty list.
   */
  public static final List wrapAnnotations(Annotation[] annotations) {
    Intrinsics.checkNotNullParameter(annotations, "<this>");
    ArrayList wrapped = new ArrayList(annotations.length);
    for (Annotation annotation : annotations) {
      wrapped.add(new ReflectJavaAnnotation(annotation));
    }
    return wrapped;
  }

  public static final void clearElement(Object[] array, int index) {
    Intrinsics.checkNotNullParameter(array, "<this>");
    array[index] = null;
  }

  /**
   * Clears the half-open range, so clearRange(a, 2, 5) nulls slots 2, 3 and 4; fromIndex >=
   * toIndex clears nothing.
   */
  public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
    Intrinsics.checkNotNullParameter(array, "<this>");
    while (fromIndex < toIndex) {
      clearElement(array, fromIndex);
      fromIndex++;
    }
  }

  /**
   * Views whose background is not an ElevatedDrawable are left alone.
   */
  public static void applyShadowOffset(View view, float elevation) {
    Drawable background = view.getBackground();
    if (!(background instanceof ElevatedDrawable)) {
      return;
    }
    ElevatedDrawable drawable = (ElevatedDrawable) background;
    ElevatedDrawable.State state = drawable.state;
    // updateElevation runs only when the stored value changes, so repeated calls with the same
    // elevation do no work.
    if (state.elevation != elevation) {
      state.elevation = elevation;
      drawable.updateElevation();
    }
  }

  /**
   * Does nothing unless the drawable's overlay exists and is enabled.
   */
  public static void updateShadowElevation(View view, ElevatedDrawable drawable) {
    ElevationOverlay overlay = drawable.state.overlay;
    boolean overlayEnabled = false;
    if (overlay != null && overlay.enabled) {
      overlayEnabled = true;
    }
    if (overlayEnabled) {
      ViewParent parent = view.getParent();
      float parentElevation = 0.0f;
      // Sum the elevation of every ancestor view.
      while (parent instanceof View) {
        // The walk stops at the first parent that is not a View, such as the view root; ancestors
        // of elevation 2 and 4 sum to 6.
        View parentView = (View) parent;
        WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewUtils.animatorMap;
        parentElevation += ViewUtils.Api21.getElevation(parentView);
        parent = parent.getParent();
      }
      ElevatedDrawable.State state = drawable.state;
      if (state.parentElevation != parentElevation) {
        state.parentElevation = parentElevation;
        drawable.updateElevation();
      }
    }
  }

  /**
   * Accepts 0 <= index < size and returns index so it can be used inline. Index 3 with size 3
   * fails with "index (3) must be less than size (3)"; a negative index fails as negative whatever
   * the size.
   */
  public static int checkElementIndex(int index, int size, String desc) {
    String message;
    if (index >= 0 && index < size) {
      return index;
    }
    if (index >= 0) {
      if (size < 0) {
        throw new IllegalArgumentException(
            "negative size: " + size);
      }
      message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
    } else {
      message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
    }
    throw new IndexOutOfBoundsException(message);
  }

  /**
   * Keeps list order; every element must be a SizeConfig, and an empty list gives an empty AdSize
   * array.
   */
  public static SizeParcel buildTabs(Context context, List list) {
    ArrayList arrayList = new ArrayList();
    Iterator it = list.iterator();
    while (it.hasNext()) {
      SizeConfig sizeConfig = (SizeConfig) it.next();
      if (sizeConfig.fluid) {
        arrayList.add(AdSize.FLUID);
      } else {
        arrayList.add(new AdSize(sizeConfig.width, sizeConfig.height));
      }
    }
    AdSize[] listeners =
        (AdSize[])
            arrayList.toArray(new AdSize[arrayList.size()]);
    return new SizeParcel(context, listeners);
  }

  // Escapes quotes, backslashes and control characters; other non-printable bytes become octal.
  public static String escapeBytes(ByteSequence input) {
    StringBuilder builder = new StringBuilder(input.size());
    for (int i = 0; i < input.size(); i++) {
      byte value = input.byteAt(i);
      // Bytes are signed, so values above 127 arrive negative and take the octal branch through
      // value < 32.
      if (value == 34) {
        builder.append("\\\"");
      } else if (value == 39) {
        builder.append("\\'");
      } else if (value != 92) {
        switch (value) {
          case 7:
            builder.append("\\a");
            break;
          case 8:
            builder.append("\\b");
            break;
          case 9:
            builder.append("\\t");
            break;
          case 10:
            builder.append("\\n");
            break;
          case 11:
            builder.append("\\v");
            break;
          case 12:
            builder.append("\\f");
            break;
          case 13:
            builder.append("\\r");
            break;
          default:
            if (value < 32 || value > 126) {
              builder.append('\\');
              // The shifted value is sign-extended, but the masks keep only the low eight bits,
              // and adding 48 turns each digit into its character: byte -1 gives \377 and byte 1
              // gives \001.
              builder.append((char) (((value >>> 6) & 3) + 48));
              builder.append((char) (((value >>> 3) & 7) + 48));
              builder.append((char) ((value & 7) + 48));
              break;
            } else {
              builder.append((char) value);
              break;
            }
        }
      } else {
        builder.append("\\\\");
      }
    }
    return builder.toString();
  }

  /**
   * Starts an asynchronous refresh of debug-logging enablement only when the debug-settings flag
   * is on, development_settings_enabled is non-zero and logging is not yet enabled.
   */
  public static void updateDebugLogging(Context context) {
    boolean loggingEnabled;
    Object lock = AdDebugLogging.LOCK;
    boolean developerSettingsEnabled = false;
    if (((Boolean) AdFlags.debugSettingsFlag.get()).booleanValue()) {
      try {
        if (Settings.Global.getInt(
                context.getContentResolver(), "development_settings_enabled", 0)
            != 0) {
          developerSettingsEnabled = true;
        }
      } catch (Exception e) {
        AdLog.log(5);
      }
    }
    if (developerSettingsEnabled) {
      synchronized (AdDebugLogging.LOCK) {
        loggingEnabled = AdDebugLogging.enabled;
      }
      if (loggingEnabled) {
        return;
      }
      // The future is not awaited here; it goes to attachLogging with a label naming the call.
      ListenableFuture<?> future = new debug.AdDebugLogUpdater(context).updateEnablement();
      AdLog.debug("Updating ad debug logging enablement.");
      support.CapacityUtils.attachLogging(future, "AdDebugLogUpdater.updateEnablement");
    }
  }

  /**
   * Trace sections need API 18; endTrace makes the same check, so paired calls stay balanced on
   * every device.
   */
  public static void beginTrace(String sectionName) {
    if (DeviceInfo.SDK_INT >= 18) {
      Trace.beginSection(sectionName);
    }
  }

  /**
   * Positions may equal size: for size 5, index 5 passes and 6 fails with "index (6) must not be
   * greater than size (5)".
   */
  public static int checkPositionIndex(int index, int size, String desc) {
    if (index >= 0 && index <= size) {
      return index;
    }
    throw new IndexOutOfBoundsException(formatPositionMessage(index, size, "index"));
  }

  public static void endTrace() {
    if (DeviceInfo.SDK_INT >= 18) {
      Trace.endSection();
    }
  }

  public static Object requireNonNullMessage(Object reference, Object errorMessage) {
    Objects.requireNonNull(reference, (String) errorMessage);
    return reference;
  }

  /**
   * The template is formatted only on failure, so a passing check pays no formatting cost.
   */
  public static Object requireNonNull(Object reference, String errorMessageTemplate, Object arg) {
    if (reference != null) {
      return reference;
    }
    throw new NullPointerException(Strings.lenientFormat(errorMessageTemplate, arg));
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException((String) errorMessage);
    }
  }

  /**
   * Accepts 0 <= start <= end <= size and blames start first, then end, then their order: start 2,
   * end 1, size 5 gives "end index (1) must not be less than start index (2)".
   */
  public static void checkRangeIndexes(int start, int end, int size) {
    String message;
    if (start < 0 || end < start || end > size) {
      if (start >= 0 && start <= size) {
        if (end >= 0 && end <= size) {
          message =
              Strings.lenientFormat(
                  "end index (%s) must not be less than start index (%s)",
                  Integer.valueOf(end), Integer.valueOf(start));
        } else {
          message = formatPositionMessage(end, size, "end index");
        }
      } else {
        message = formatPositionMessage(start, size, "start index");
      }
      throw new IndexOutOfBoundsException(message);
    }
  }

  /**
   * Each call builds a new framework factory to create the helper from the configuration.
   */
  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return new FrameworkSQLiteOpenHelperFactory().create(configuration);
  }

  /**
   * A fluid parcel gives SizeConfig(-3, 0, true); any other copies its width and height with fluid
   * false.
   */
  public static SizeConfig toConfigPayload(SizeParcel parcel) {
    if (parcel.fluid) {
      return new SizeConfig(-3, 0, true);
    }
    return new SizeConfig(parcel.width, parcel.height, false);
  }

  /**
   * obj must be a Disposable, or the cast throws ClassCastException.
   */
  @Override
  public void disposeObject(Object obj) {
    ((Disposable) obj).dispose();
  }
}
