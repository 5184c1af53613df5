// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.help;

import org.bukkit.command.Command;

/**
 * Named "/" and the command's name, with its description as the text.
 */
public class GenericCommandHelpTopic extends HelpTopic {
    public GenericCommandHelpTopic(Command command) {
        name = "/" + command.getName();
        shortText = command.getDescription();
    }
}
