/*
 * Drives the plugin through the stub server's console and compares captured standard output with
 * what players and the console would see. One server and one plugin folder are shared, and the
 * tests run in @Order sequence because each builds on earlier state. Alice's colour from test 2
 * carries on, Bob joins in test 5, and test 10 disables the plugin.
 */
package org.example.ckzb.ckzbHideMe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

// Один сервер на все тесты, по порядку
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CkzbHideMeTest {
    @TempDir
    static Path plugins;
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        // Stub players and the console print through System.out, so redirecting it lets run return
        // what they showed.
        System.setOut(new PrintStream(out, true));
        Bukkit.getPluginManager().loadPlugins(plugins.toFile());
    }

    /**
     * Clears earlier output first, so the result holds only what these lines printed, in order.
     */
    static String run(String... lines) {
        out.reset();
        for (String line : lines) Server.run(line);
        return out.toString();
    }

    static Path file(String name) {
        return plugins.resolve("ckzbHideMe/" + name);
    }

    static void edit(String from, String to) throws Exception {
        // Replaces every occurrence in config.yml; the plugin sees the change only once its config
        // is reloaded, which these tests do with ckzb reload.
        Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace(from, to));
    }

    @Test @Order(1)
    void enable() {
        assertTrue(Files.exists(file("lang/en.yml")));
        // Цвет команды - последний цветовой код строки
        assertTrue(run("teams").endsWith("ckzb_gray GRAY §7 NEVER []\nckzb_purple LIGHT_PURPLE §d§l NEVER []\nckzb_pets RESET  ALWAYS []\n"));
    }

    @Test @Order(2)
    void joinUsesSavedColor() {
        assertTrue(run("join Alice", "teams").contains("ckzb_white WHITE §f NEVER [Alice]"));
        // Alice's choice must survive her leaving and a reload, so the next join has to read it
        // back.
        run("Alice ckzb color red", "quit Alice", "console ckzb reload");
        assertTrue(run("join Alice", "teams").contains("ckzb_red RED §c NEVER [Alice]"));
    }

    @Test @Order(3)
    void colorCommand() throws Exception {
        assertEquals("[Alice chat] §aYour colour is now gold\n", run("Alice ckzb color gold"));
        assertTrue(run("teams").contains("ckzb_red RED §c NEVER []\nckzb_green GREEN §a NEVER []\nckzb_gold GOLD §6 NEVER [Alice]"));
        assertTrue(Files.readString(file("data.yml")).contains(": gold"));
        assertEquals("[Alice chat] §cUnknown colour. Colours: white, red, green, gold, gray, purple\n"
                + "[console] §cOnly players can choose a colour\n", run("Alice ckzb color pink", "console ckzb color red"));
    }

    @Test @Order(4)
    void tabCompletion() {
        // Each tab result prints as a list; "g" keeps the three colour keys that start with g.
        assertEquals("[green, gold, gray]\n[reload]\n", run("tab Alice ckzb color g", "tab Alice ckzb r"));
    }

    @Test @Order(5)
    void placeholders() {
        assertEquals("gold &6\nwhite\n", run("join Bob", "papi Alice %ckzb_color_name% %ckzb_color_code%", "papi Bob %ckzb_color_name%"));
    }

    @Test @Order(6)
    void hoverShowsNameOncePerCooldown() {
        assertEquals("[Bob actionbar] §f§6Alice\n", run("look Bob Alice", "tick 20"));
        // Выход игрока сбрасывает кулдаун
        assertEquals("[Bob actionbar] §f§6Alice\n", run("quit Bob", "join Bob", "look Bob Alice", "tick 10"));
    }

    @Test @Order(7)
    void tamedPetJoinsPetTeam() {
        // The pet's entry is a random UUID, so only its 36-character shape is matched.
        assertTrue(run("pet", "tick 60", "teams").matches("(?s).*ckzb_pets RESET  ALWAYS \\[[0-9a-f-]{36}].*"));
    }

    @Test @Order(8)
    void reload() throws Exception {
        assertEquals("[Bob chat] §cYou have no permission\n", run("Bob ckzb reload"));
        edit("hover", "click");
        edit("language: en", "language: ru");
        edit("hide-head-names: true", "hide-head-names: false");
        String shown = run("console ckzb reload", "teams");
        // After the reload, messages come from lang/ru.yml, and with hide-head-names off, Alice's
        // gold team shows name tags (ALWAYS).
        assertTrue(shown.startsWith("[console] §ackzbHideMe перезагружен\n") && shown.contains("ckzb_gold GOLD §6 ALWAYS [Alice]"));
    }

    @Test @Order(9)
    void clickShowsNameAndPlaysSound() throws Exception {
        assertEquals("[Bob actionbar] §f§6Alice\n[Bob sound] BLOCK_AMETHYST_BLOCK_CHIME\n", run("click Bob Alice"));
        // Звука нет в реестре: имя показано, звук не играет
        edit("amethyst", "none");
        // endsWith skips the reload reply printed before the click output.
        assertTrue(run("console ckzb reload", "click Bob Alice").endsWith("\n[Bob actionbar] §f§6Alice\n"));
    }

    @Test @Order(10)
    void disableUnregistersTeams() {
        Bukkit.getPluginManager().disablePlugins();
        // Disabling must remove every ckzb team, including the pet team, so the teams command
        // prints nothing.
        assertEquals("", run("teams"));
    }
}
