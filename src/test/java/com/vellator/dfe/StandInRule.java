package com.vellator.dfe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.vellator.dfe.modules.realtime.DFERealtimeManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.Constants;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.StandInServer;

/**
 * Starts the DFE stand-in of stubs/ on a free port with the records a test writes, and points the
 * SDK's config (its host and PubNub origin) at it. Records are JSON arrays named by their GraphQL
 * root, written before start().
 */
public class StandInRule extends ExternalResource {

    private Path mData;
    private StandInServer mServer;

    @Override
    protected void before() throws Throwable {
        mData = Files.createTempDirectory("dfe-records");
    }

    public StandInRule records(String root, String json) throws Exception {
        Files.write(mData.resolve(root + ".json"), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Records of the sample data folder that ships with the stand-in (stubs/data). */
    public StandInRule sampleData() throws Exception {
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), mData.resolve(file.getName()));
        }
        return this;
    }

    public DFEManager start() throws Exception {
        mServer = StandInServer.start(mData, 0);
        DFEManager manager = DFEManager.getInst(RuntimeEnvironment.getApplication());
        manager.getConfig().setHost("localhost:" + mServer.getPort() + "/");
        manager.getConfig().setPubnub_origin("localhost:" + mServer.getPort());
        return manager;
    }

    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
            mServer = null;
        }
    }

    @Override
    protected void after() {
        stopServer();
        DFEManager.deInitialize();
        // Each test gets a new application but keeps the statics: a new ApiManager per test keeps
        // the sync observers each launch (PacersApplication) adds from piling up.
        ReflectionHelpers.setStaticField(ApiManager.class, "mApiManager", null);
        // The realtime listener is static too: it would keep this test's config, and so its
        // stand-in's origin, for the screens of later tests that follow the live game.
        ReflectionHelpers.setStaticField(DFERealtimeManager.class, "mRealtimeListner", null);
        // The live key too: the next test's application sets it again from appconfig.json.
        Constants.PUBNUB_SUB_KEY = "";
        for (File file : mData.toFile().listFiles()) {
            file.delete();
        }
        mData.toFile().delete();
    }

    /**
     * Runs the main looper until the value arrives (network answers are posted to it).
     */
    public static <T> T await(AtomicReference<T> value) throws InterruptedException {
        return await(value::get);
    }

    /**
     * Runs the main looper until the supplier gives a value other than null.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return value.get();
    }

    public static PubNub publisher(DFEManager manager) {
        PNConfiguration configuration = new PNConfiguration();
        configuration.setPublishKey("pub-key-local");
        configuration.setSubscribeKey("sub-key-local");
        configuration.setOrigin(manager.getConfig().getPubnub_origin()).setSecure(false);
        return new PubNub(configuration);
    }

    /**
     * Publishes the messages by channel until the subscriber has them all: the subscription is made
     * asynchronously, and only what is published after it reaches the subscriber. Each round waits
     * longer than the game screen's debounce (1.5 s), which drops updates that come faster.
     */
    public static void publishUntil(PubNub publisher, Map<String, Object> messages, BooleanSupplier received) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (!received.getAsBoolean() && System.currentTimeMillis() < end) {
            for (Map.Entry<String, Object> message : messages.entrySet()) {
                publisher.publish().channel(message.getKey()).message(message.getValue()).sync();
            }
            for (int i = 0; i < 250 && !received.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }
}
