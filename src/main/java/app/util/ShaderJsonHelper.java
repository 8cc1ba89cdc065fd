/*
 * Combines OpenGL ES 2.0 helpers for compiling shaders, linking programs and filling native float
 * buffers, Kotlin reflection lookups for classes, APK split-name parsing, integer state checks,
 * and org.json routines that merge flavor, channel and region values into a root configuration.
 * The JSON methods reach nested sections through getJsonObjectOrParse, so a section may be an
 * object or a JSON string, and they write into the JSONObject they receive. The class has no
 * instance fields, so its three shared instances behave alike.
 */
package app.util;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLU;

import androidx.activity.l_2;

import ads.AdSettings;
import ads.ConsentHandler;
import ads.ErrorSink;
import ads.FixedSeekPoint;
import ads.GlFactory;
import ads.InputSource;
import ads.Producer;
import ads.Recyclable;
import ads.Recycler;
import ads.SeekMapProvider;
import ads.SeekPoint;
import ads.ShaderFactory;
import ads.TimeAdjuster;
import ads.ValueMapper;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support.RegionHelper;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public class ShaderJsonHelper
    implements ValueMapper, Recycler, SeekMapProvider, ErrorSink, ConsentHandler, TimeAdjuster {
  public static final ShaderFactory ZERO_SHADER_FACTORY = new ShaderFactory(0);
  public static final GlFactory ZERO_GL_FACTORY = new GlFactory(0);
  public static final Producer ZERO_PRODUCER = new Producer(0);
  public static final ShaderJsonHelper DEFAULT_INSTANCE = new ShaderJsonHelper();
  public static final ShaderJsonHelper SECONDARY_INSTANCE = new ShaderJsonHelper();
  public static final ShaderJsonHelper TERTIARY_INSTANCE = new ShaderJsonHelper();

  /**
   * Needs a current GL context. The shader is deleted right after attaching, which under GL rules
   * only flags it, so it lives on while attached to program.
   */
  public static void compileAndAttachShader(int type, String source, int program) {
    int glCreateShader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(glCreateShader, source);
    GLES20.glCompileShader(glCreateShader);
    int[] status = {0};
    GLES20.glGetShaderiv(glCreateShader, 35713, status, 0);
    if (status[0] != 1) {
      GLES20.glGetShaderInfoLog(glCreateShader);
    }
    GLES20.glAttachShader(program, glCreateShader);
    GLES20.glDeleteShader(glCreateShader);
    checkGlError();
  }

  /**
   * Calls glGetError until it returns 0, draining every queued error so old errors do not show up
   * in later checks.
   */
  public static void checkGlError() {
    while (true) {
      int glGetError = GLES20.glGetError();
      if (glGetError == 0) {
        return;
      } else {
        GLU.gluErrorString(glGetError);
      }
    }
  }

  /**
   * Order matters: create, check, compile and attach vertexSource then fragmentSource, link, read
   * the link status, drain errors; the handle is returned after these steps without regard to the
   * link status.
   */
  public static int createProgram(String vertexSource, String fragmentSource) {
    int glCreateProgram = GLES20.glCreateProgram();
    checkGlError();
    compileAndAttachShader(35633, vertexSource, glCreateProgram);
    compileAndAttachShader(35632, fragmentSource, glCreateProgram);
    GLES20.glLinkProgram(glCreateProgram);
    int[] status = {0};
    GLES20.glGetProgramiv(glCreateProgram, 35714, status, 0);
    if (status[0] != 1) {
      GLES20.glGetProgramInfoLog(glCreateProgram);
    }
    checkGlError();
    return glCreateProgram;
  }

  /**
   * Uses four bytes per float in a direct, native-order buffer as GL client arrays need, then
   * flips it so position is 0 and limit is the count: six floats give 24 bytes and limit 6.
   */
  public static FloatBuffer createFloatBuffer(float[] values) {
    return (FloatBuffer)
        ((Buffer)
                ByteBuffer.allocateDirect(values.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .put(values))
            .flip();
  }

  public static final ClassifierDescriptor findOuterModule(DeclarationDescriptor declaration) {
    Intrinsics.checkNotNullParameter(declaration, "<this>");
    ClassifierDescriptor result = null;
    DeclarationDescriptor container = declaration.getContainingDeclaration();
    // Walks up the containers until the parent sits directly in a package, and returns that
    // container when it is a ClassifierDescriptor; a package or a declaration with no container gives null.
    if (container != null && !(declaration instanceof PackageFragmentDescriptor)) {
      if (!(container.getContainingDeclaration() instanceof PackageFragmentDescriptor)) {
        // Each recursive call moves one level out; for a member of class B nested in top-level
        // class A, the chain ends at A.
        return findOuterModule(container);
      }
      if (container instanceof ClassifierDescriptor) {
        result = (ClassifierDescriptor) container;
      }
      return result;
    }
    return null;
  }

  /**
   * For a.b.C.D it first asks package a.b.C for a class D; failing that it resolves a.b.C
   * recursively and looks for D among its unsubstituted inner classes. The root name ends the
   * recursion with null.
   */
  public static final ClassDescriptor findClassByFqName(
      ModuleDescriptor module, FqName fqName, LookupLocation location) {
    ClassDescriptor classItem;
    Intrinsics.checkNotNullParameter(module, "<this>");
    Intrinsics.checkNotNullParameter(fqName, "fqName");
    ClassDescriptor outerResult = null;
    if (fqName.isRoot()) {
      return null;
    }

    FqName parent = fqName.parent();
    Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");

    MemberScope memberScope = module.getPackage(parent).getMemberScope();
    Name shortName = fqName.shortName();
    Intrinsics.checkNotNullExpressionValue(shortName, "fqName.shortName()");
    ClassifierDescriptor classifier = memberScope.getContributedClassifier(shortName, location);
    if (classifier instanceof ClassDescriptor) {
      classItem = (ClassDescriptor) classifier;
    } else {
      classItem = null;
    }
    if (classItem != null) {
      return classItem;
    }

    // Not a top-level class: look it up as an inner class of its parent.
    FqName outerName = fqName.parent();
    Intrinsics.checkNotNullExpressionValue(outerName, "fqName.parent()");
    ClassDescriptor outerClass = findClassByFqName(module, outerName, location);

    if (outerClass != null) {
      Name innerName = fqName.shortName();
      Intrinsics.checkNotNullExpressionValue(innerName, "fqName.shortName()");
      classifier = outerClass.getUnsubstitutedInnerClassesScope().getContributedClassifier(innerName, location);
    }

    // If the outer class was not found, classifier still holds the package result, which was not a
    // ClassDescriptor, so null is returned.
    if (classifier instanceof ClassDescriptor) {
      outerResult = (ClassDescriptor) classifier;
    }
    return outerResult;
  }

  // Maps an APK file in the splits directory to its split name; the base APK gives "".
  public static String getSplitName(File file) {
    if (!file.getName().endsWith(".apk")) {
      throw new IllegalArgumentException("Non-apk found in splits directory.");
    }
    // Strips .apk and an optional _digits suffix, then every hyphen becomes .config.:
    // "base-xxhdpi.apk" gives "config.xxhdpi", "feature-master_2.apk" gives "feature", and
    // "feature-xxhdpi.apk" gives "feature.config.xxhdpi".
    String name = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
    if (!name.equals("base-master") && !name.equals("base-main")) {
      if (name.startsWith("base-")) {
        return name.replace("base-", "config.");
      }
      return name.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
    }
    return "";
  }

  public static boolean isNonTerminalState(int state) {
    l_2.c(state, "<this>");
    return state != 3;
  }

  public static boolean isSpecialState(int state) {
    if (state == 2 || state == 7 || state == 3) {
      return true;
    }
    return false;
  }

  public static boolean isTerminalState(int state) {
    if (state == 5 || state == 6 || state == 4) {
      return true;
    }
    return false;
  }

  /**
   * Returns true for a refused move: from 5 only 5 is allowed, from 6 only 6 or 5, from 4 only 4;
   * from 3 the targets 2, 7, 1 and 8 are refused, and from 2 the targets 1 and 8. Every other pair
   * is allowed, so (6, 5) gives false and (3, 1) gives true.
   */
  public static boolean isTransitionBlocked(int from, int to) {
    if (from == 5) {
      if (to != 5) {
        return true;
      }
      from = 5;
    }
    if (from == 6) {
      if (to != 6 && to != 5) {
        return true;
      }
      from = 6;
    }
    if (from == 4 && to != 4) {
      return true;
    }
    if (from == 3 && (to == 2 || to == 7 || to == 1 || to == 8)) {
      return true;
    }
    return from == 2 && (to == 1 || to == 8);
  }

  /**
   * When the productFlavor section, object or JSON string, has a "channel" array listing channel,
   * its other keys are copied to the top level, overwriting: {"f":{"channel":["a"],"x":1}} with
   * flavor "f" and channel "a" gains "x":1, and with channel "b" it is unchanged. A "channel"
   * value that is not an array throws JSONException.
   */
  public void applyChannelOverrides(
      JSONObject jsonOrigin, String productFlavor, String channel) throws JSONException {
    if (jsonOrigin.has(productFlavor)) {
      JSONObject jsonObjectOrParse = getJsonObjectOrParse(jsonOrigin, productFlavor);
      if (jsonObjectOrParse.has("channel")) {
        JSONArray channels = jsonObjectOrParse.getJSONArray("channel");
        int length = channels.length();
        String[] channelNames = new String[length];
        for (int i = 0; i < length; i++) {
          channelNames[i] = channels.getString(i);
        }
        if (ArraysKt.contains(channelNames, channel)) {
          Iterator<String> keys = jsonObjectOrParse.keys();
          Intrinsics.checkNotNullExpressionValue(keys, "flavorJson.keys()");
          while (keys.hasNext()) {
            String key = keys.next();
            if (!Intrinsics.areEqual(key, "channel")) {
              jsonOrigin.put(key, jsonObjectOrParse.get(key));
            }
          }
        }
      }
    }
  }

  public void applyRegionalOverrides(Context context, JSONObject jsonOrigin)
      throws JSONException {
    // Each top-level value that is, or parses as, an object holding "others" or "OTHERS" is
    // replaced by one string picked from it.
    Iterator<String> keys = jsonOrigin.keys();
    Intrinsics.checkNotNullExpressionValue(keys, "jsonOrigin.keys()");
    while (keys.hasNext()) {
      String key = keys.next();
      Object value;
      try {
        Intrinsics.checkNotNullExpressionValue(key, "key");
        // Values that are neither objects nor JSON strings of one are caught and skipped instead
        // of failing the whole pass.
        value = getJsonObjectOrParse(jsonOrigin, key);
      } catch (Throwable error) {
        value = ResultKt.createFailure(error);
      }
      if (value instanceof Result.Failure) {
        value = null;
      }
      JSONObject regionJson = (JSONObject) value;
      if (regionJson != null) {
        Iterator<String> regionKeys = regionJson.keys();
        while (regionKeys.hasNext()) {
          String regionKey = regionKeys.next();
          // The first "others" or "OTHERS" key found decides the mode, since the loop breaks after
          // writing.
          if (Intrinsics.areEqual(regionKey, "others") || Intrinsics.areEqual(regionKey, "OTHERS")) {
            boolean byRegion = Intrinsics.areEqual(regionKey, "OTHERS");
            String str = null;
            // OTHERS mode picks by region code: TW, MO and HK read "zh-Hant", KR reads "ko", JP
            // reads "ja", and any other code, or a missing entry, falls back to the "OTHERS"
            // value.
            if (byRegion) {
              RegionHelper regionHelper = RegionHelper.INSTANCE;
              String region = RegionHelper.getCurrentCcCodeByConfig(context);
              switch (region.hashCode()) {
                case 2691:
                  if (region.equals("TW")) {
                    str = optStringValue(regionJson, "zh-Hant");
                    break;
                  }
                  break;
                case 2466:
                  if (region.equals("MO")) {
                    str = optStringValue(regionJson, "zh-Hant");
                    break;
                  }
                  break;
                case 2407:
                  if (region.equals("KR")) {
                    str = optStringValue(regionJson, "ko");
                    break;
                  }
                  break;
                case 2374:
                  if (region.equals("JP")) {
                    str = optStringValue(regionJson, "ja");
                    break;
                  }
                  break;
                case 2307:
                  if (region.equals("HK")) {
                    str = optStringValue(regionJson, "zh-Hant");
                    break;
                  }
                  break;
              }
              if (str == null) {
                str = regionJson.optString("OTHERS");
              }
            } else {
              RegionHelper regionHelper2 = RegionHelper.INSTANCE;
              // others mode uses the current locale string itself as the key:
              // {"title":{"others":"Hello","ja":"Konnichiwa"}} becomes "title":"Konnichiwa" when
              // that string is "ja", and "title":"Hello" for a locale with no entry.
              str = optStringValue(regionJson, RegionHelper.getCurrentLocaleByConfig(context));
              if (str == null) {
                str = regionJson.optString("others");
              }
            }
            // The nested object becomes a plain string, so a second pass skips this key unless the
            // string parses as a JSON object.
            jsonOrigin.put(key, str);
            break;
          }
        }
      }
    }
  }

  /**
   * Takes the value as a nested object or else parses its string form, so {"f":{"a":1}} and
   * {"f":"{\"a\":1}"} both give {"a":1}; a missing key or unparsable text ends in JSONException.
   */
  public JSONObject getJsonObjectOrParse(JSONObject jsonObject, String key)
      throws JSONException {
    Object value;
    JSONObject parsed;
    try {
      value = jsonObject.getJSONObject(key);
    } catch (Throwable error) {
      value = ResultKt.createFailure(error);
    }
    if (value instanceof Result.Failure) {
      parsed = null;
    } else {
      parsed = (JSONObject) value;
    }
    if (parsed != null) {
      return parsed;
    }
    return new JSONObject(jsonObject.getString(key));
  }

  /**
   * Copies every key of the productFlavor section, object or JSON string, into jsonOrigin without
   * any channel test, overwriting same-named keys and copying "channel" too; a missing flavor key
   * changes nothing.
   */
  public void mergeFlavorInto(JSONObject jsonOrigin, String productFlavor) throws JSONException {
    if (jsonOrigin.has(productFlavor)) {
      JSONObject jsonObjectOrParse = getJsonObjectOrParse(jsonOrigin, productFlavor);
      Iterator<String> keys = jsonObjectOrParse.keys();
      Intrinsics.checkNotNullExpressionValue(keys, "flavorJson.keys()");
      while (keys.hasNext()) {
        String key = keys.next();
        jsonOrigin.put(key, jsonObjectOrParse.get(key));
      }
    }
  }

  @Override
  public long mcUserId(long value) {
    return value;
  }

  @Override
  public Object onContainerReady(Object obj) {
    // obj must be an Exception, or the cast throws; the result is always an empty string.
    Exception exception = (Exception) obj;
    return "";
  }

  @Override
  public SeekPoint onMapReady() {
    return new FixedSeekPoint(-9223372036854775807L, 0L);
  }

  @Override
  public void onMapReady(boolean enabled, Context context, AdSettings settings) {}

  @Override
  public void onMapReady(Throwable error, String message) {}

  @Override
  public void onMapReady(Throwable error, String message, float samplingRate) {}

  @Override
  public long onMapReady(InputSource input) {
    return -1L;
  }

  @Override
  public void startSeek(long position) {}

  /**
   * Returns null, not the empty string that org.json optString gives, when the key is missing or
   * getString fails; applyRegionalOverrides relies on that null to reach its fallbacks.
   */
  public String optStringValue(JSONObject jsonObject, String key) {
    Object value;
    try {
      value = jsonObject.getString(key);
    } catch (Throwable error) {
      value = ResultKt.createFailure(error);
    }
    if (value instanceof Result.Failure) {
      value = null;
    }
    return (String) value;
  }

  /**
   * obj must be a Recyclable, or the cast throws ClassCastException.
   */
  @Override
  public void recycle(Object obj) {
    ((Recyclable) obj).recycle();
  }
}
