package net.cyviro.moocow9m.SlashAnything;

import org.bukkit.entity.Player;

import stubs.StandInSender;

/**
 * An online player without permissions.
 */
class PlayerSender extends StandInSender implements Player {
    PlayerSender() {
        super(false);
    }
}
