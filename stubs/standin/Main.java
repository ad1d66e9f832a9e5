// Stand-in for the server's start: runs a stand-in server in the working folder and reads the line language from stdin.
// Arguments: [version, default v1_13_R2] [--placeholderapi]. Ticks 20 times a second until "stop" or end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Main {
    private static final String END_OF_INPUT = new String("end of input");
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

    private Main() {
    }

    public static void main(String[] args) throws InterruptedException {
        String version = "v1_13_R2";
        boolean placeholderAPI = false;
        for (String arg : args) {
            if (arg.equals("--placeholderapi")) {
                placeholderAPI = true;
            } else {
                version = arg;
            }
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                lines.add(END_OF_INPUT);
            }
        }, "Stand-in console reader");
        reader.setDaemon(true);

        StandInServer server = StandInServer.start(version, new File("").getAbsoluteFile(), placeholderAPI);
        reader.start();
        long nextTick = System.nanoTime() + TICK_NANOS;
        while (true) {
            long wait = nextTick - System.nanoTime();
            if (wait <= 0) {
                server.tickOnce();
                nextTick += TICK_NANOS;
                if (nextTick < System.nanoTime() - TimeUnit.SECONDS.toNanos(1)) {
                    nextTick = System.nanoTime() + TICK_NANOS; // too far behind: skip ticks rather than race
                }
                continue;
            }
            String line = lines.poll(wait, TimeUnit.NANOSECONDS);
            if (line == null) {
                continue;
            }
            if (line == END_OF_INPUT || line.trim().equalsIgnoreCase("stop")) {
                break;
            }
            server.run(line);
        }
        server.shutdown();
    }
}
