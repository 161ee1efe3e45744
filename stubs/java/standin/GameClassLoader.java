// Stand-in for Fabric Loader's class loading and launch: the JVM's system class loader, applying the mod's mixins.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class GameClassLoader extends ClassLoader {
    private static boolean mixinStarted, launched;

    public GameClassLoader(ClassLoader parent) { super(parent); }

    // Classes in folders (the mod, the stand-ins, the example and the tests) are defined here, so
    // they meet in one copy each; classes in jars and the JDK are left to the parent.
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            if (url == null || !url.getProtocol().equals("file")
                    || name.equals(GameClassLoader.class.getName()) || name.equals(MixinService.class.getName())) {
                return super.loadClass(name, resolve);
            }
            try (InputStream in = url.openStream()) {
                startMixin();
                byte[] bytes = MixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException | ReflectiveOperationException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    private static void startMixin() throws ReflectiveOperationException {
        if (mixinStarted) return;
        mixinStarted = true;
        MixinBootstrap.init();
        json("fabric.mod.json").getAsJsonArray("mixins").forEach(name -> Mixins.addConfiguration(name.getAsString()));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    // Calls each main entrypoint of fabric.mod.json, then each client one, once. Through reflection,
    // since their interfaces are the classes defined here.
    public static synchronized void launch() throws ReflectiveOperationException {
        if (launched) return;
        launched = true;
        JsonObject entrypoints = json("fabric.mod.json").getAsJsonObject("entrypoints");
        for (String[] kind : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(kind[0])) {
                Class<?> type = Class.forName(entrypoint.getAsString(), true, getSystemClassLoader());
                type.getMethod(kind[1]).invoke(type.getConstructor().newInstance());
            }
        }
    }

    public static JsonObject json(String resource) {
        try (InputStream in = getSystemResourceAsStream(resource)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
