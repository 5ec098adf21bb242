package app.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderAttachTaskTest {

    private static final String AUTHORITY = "com.meimanyuan.app.share.fileprovider";

    private final PluginHost host = new PluginHost();
    private final Context pluginContext = new ContextWrapper(RuntimeEnvironment.getApplication());
    private final ProviderInfo info = new ProviderInfo();

    @Before
    public void setUp() {
        host.plugins.put("com.example.plugin", new LoadedPlugin(pluginContext));
        info.name = FileProvider.class.getName();
        info.authority = AUTHORITY;
        info.grantUriPermissions = true;
        ContentProviderCache.providers.clear();
        ProviderBridge.providers.clear();
    }

    private void run(String uri, int kind) {
        new ProviderAttachTask(host, Uri.parse(uri), info, AUTHORITY, kind).run();
    }

    @Test
    public void attachesThePluginsProviderAndRegistersItByKind() {
        run("content://host/attach?pkg=com.example.plugin", 0);
        assertSame(pluginContext, ContentProviderCache.providers.get(AUTHORITY).getContext());
        assertFalse(ProviderBridge.providers.containsKey(AUTHORITY));

        run("content://host/attach?pkg=com.example.plugin", 1);
        assertSame(pluginContext, ProviderBridge.providers.get(AUTHORITY).getContext());
    }

    @Test
    public void registersNothingWithoutThePluginOrTheClass() {
        run("content://host/attach", 0);
        run("content://host/attach?pkg=com.example.missing", 1);
        info.name = "com.example.plugin.MissingProvider";
        run("content://host/attach?pkg=com.example.plugin", 0);
        assertFalse(ContentProviderCache.providers.containsKey(AUTHORITY));
        assertFalse(ProviderBridge.providers.containsKey(AUTHORITY));
    }
}
