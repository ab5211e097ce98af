// Stand-in for Paper's Player: prints what the client would show
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    private final String name;
    public Entity target;

    public Player(String name) {
        // UUID по нику, как у сервера в офлайн-режиме
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()));
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * No permission is ever granted here; Paper checks the player's permissions.
     */
    public boolean hasPermission(String permission) { return false; }

    public void sendMessage(String message) { show("chat", message); }

    /**
     * Both arguments are ignored here; Paper ray-traces for the entity in view.
     */
    public Entity getTargetEntity(int maxDistance, boolean ignoreBlocks) { return target; }

    public Location getLocation() { return new Location(); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound", sound.name()); }

    public Player spigot() { return this; }

    public void sendMessage(ChatMessageType type, BaseComponent component) {
        show(type == ChatMessageType.ACTION_BAR ? "actionbar" : "chat", component.toLegacyText());
    }

    private void show(String where, String text) { System.out.println("[" + name + " " + where + "] " + text); }
}
