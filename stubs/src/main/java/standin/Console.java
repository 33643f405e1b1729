// Stand-in host: the console example. Starts the game with the mods on the classpath, joins the op player Dev,
// then reads one line at a time from standard input and prints what comes back.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Console {
    private Console() {}

    public static void main(String[] args) throws IOException {
        Game game = new Game("world");
        System.out.println("dorbeno console: /command, join NAME [LEVEL], leave NAME, as NAME, give ITEM [COUNT], gamemode MODE, tp X Y Z,"
                + " setblock X Y Z BLOCK, place X Y Z, use X Y Z [FACE], useitem, break X Y Z, summon ENTITY X Y Z, interact ID,"
                + " hurt N, die, respawn, tick [N], click X Y, type TEXT, key KEY, scroll D, close, look, entities, tab ID, restart, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!game.quit && (line = in.readLine()) != null) {
            System.out.println("> " + line);
            game.run(line).forEach(System.out::println);
        }
        System.exit(0);
    }
}
