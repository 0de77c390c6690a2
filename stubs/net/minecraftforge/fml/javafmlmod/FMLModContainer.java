// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

/**
 * Loads one mod as Forge does: gives it a mod bus, constructs its @Mod class with that bus in
 * FMLJavaModLoadingContext, and registers the @Mod.EventBusSubscriber classes of its package (read
 * from its class folder) on the bus they name.
 */
public class FMLModContainer {
    private final IEventBus eventBus = new EventBus();
    private final String modId;

    public FMLModContainer(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null)
            throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        modId = mod.value();
        try {
            injectEventBusSubscribers(modClass);
            FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(eventBus);
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Failed to load mod " + modId, e);
        } finally {
            FMLJavaModLoadingContext.current = null;
        }
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    private void injectEventBusSubscribers(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader());
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? eventBus : MinecraftForge.EVENT_BUS).register(type);
        }
    }
}
