// Stand-in for the Bukkit server API (a host program, not rebuilt): a command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** An executor that returns false sends the sender the usage from plugin.yml. */
    public void execute(CommandSender sender, String label, String[] args) {
        // No executor set fails here; Bukkit falls back to the owning plug-in.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(getUsage().replace("<command>", label));
        }
    }
}
