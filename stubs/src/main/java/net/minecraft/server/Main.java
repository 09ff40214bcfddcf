// Stand-in for Minecraft's dedicated server main: starts the server on a data pack folder and runs console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public class Main {
    /** Arguments: the data pack folder (a folder holding "data"). Reads console lines until "stop" or end of input. */
    public static void main(String[] args) throws Exception {
        Path dataPack = Path.of(args.length > 0 ? args[0] : "datapack").toAbsolutePath();
        MinecraftServer server = new MinecraftServer(dataPack);
        Console console = new Console(server);
        System.out.println("Done: server ready with " + server.method_30611().method_30530(net.minecraft.class_7924.field_50081).method_29722().size()
                + " predicates from " + dataPack);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) System.out.println(console.run(line.strip()));
        }
        System.out.println("Stopping the server");
    }
}
