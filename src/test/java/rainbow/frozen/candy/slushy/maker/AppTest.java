/*
 * Checks under Robolectric that the manifest and the generated R class agree with the packaged
 * resources. It covers the application's label, icon, banner, theme and Play services meta-data,
 * the type and entry name behind every R id, and reading the AdsAttrs styleable from an attribute
 * set.
 */
package rainbow.frozen.candy.slushy.maker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.*;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startsFromManifest() throws Exception {
        // GET_META_DATA is what fills info.metaData; without it metaData would be null and the
        // last assertion would throw.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources resources = context.getResources();
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable is skipped because its fields are int arrays and array indices rather
            // than resource ids, so getInt or the name checks would fail on them.
            if (type != R.styleable.class) for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                // Entry names may contain dots, which R field names carry as underscores, so an
                // entry a.b must match field a_b.
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void readsAdAttributes() {
        // The attribute set supplies adUnitId as a raw string, and the AdsAttrs_adUnitId index
        // reads it back from the styled array.
        assertEquals("unit", context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs)
                .getString(R.styleable.AdsAttrs_adUnitId));
    }
}
