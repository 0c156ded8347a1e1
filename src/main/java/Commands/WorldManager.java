/*
 * Handles the WorldManager chat command for players who hold the WorldManager.commands permission,
 * choosing a branch first by the number of arguments and then by the sub-command word in args[0].
 * The branches create worlds (flat, normal, amplified or void), delete worlds, teleport a named
 * player to a world's spawn, list loaded worlds, reload the settings files, and switch rain or PvP
 * in a named world. Bare or short forms of a sub-command answer with a usage line. Creating,
 * deleting and switching PvP finish by calling reloadConfig on WorldsFile and/or WorldSettings so
 * their data is read again after the server's worlds change. The list is sent as raw JSON chat
 * packets whose click action runs this command's teleport form for the sender.
 */
package Commands;

import FileManager.WorldSettings;
import FileManager.WorldsFile;

import Generator.VoidGenerator;

import java.io.File;
import java.util.List;

import me.telrotro.worldmanager.Main;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

public class WorldManager implements CommandExecutor {
	
    /**
     * Set by the list branch to the PvP flag of the sender's current world and kept on the
     * executor instance between calls; only that branch reads it.
     */
    Boolean pvp = null;
    /**
     * Handed to VoidGenerator when a void world is built.
     */
    Main pl;

    /**
     * Returns true when a branch handled the input, including usage replies; a permitted player
     * falls through to false when no branch matches, e.g. "/wm foo" or "/wm create arena desert".
     * A player without the permission gets no message, and the method returns true.
     */
    @SuppressWarnings({ "deprecation", "unused" })
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
    	if(sender instanceof Player) {
    		
    		Player p = (Player)sender;
    		
    		if (p.hasPermission("WorldManager.commands")) {

    			if(args.length == 0) {
    				    				
    				 p.sendMessage("§8/§cWorldManager §8<§ecreate§8|§edelete§8|§eteleport§8|§elist§8§8|§ereload§8>");
    				return true;
    			}
    				
				if (args.length == 1) {
					
					if (args[0].equalsIgnoreCase("debug")) {
						
						// Reads Count from WorldsFile.cfg and logs the entries World.0 up to
						// World.(Count-1); with Count 2 that is World.0 and World.1, followed by
						// the count itself.
						for (int i = 0; i < WorldsFile.cfg.getInt("Count"); i++) {
							
							Main.debugPlugin(WorldsFile.cfg.getString("World." + i));
						}
						
						Main.debugPlugin("Count " + WorldsFile.cfg.getInt("Count"));
						
						return true;
					}
					
					
					if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {						
												
						WorldSettings.reloadConfig();
						
						p.sendMessage(Main.pref + "§6The plugin has been reloaded!");
			    		
			    		return true;
					}
						
								
					if (args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("c")) {
						
						p.sendMessage("§8/§cWorldManager §ecreate §8<§ename§8> §8<§eflat§8|§enormal§8|§evoid§8>");
						
						return true;
					}
					
					if (args[0].equalsIgnoreCase("teleport") || args[0].equalsIgnoreCase("tp")) {
							
						p.sendMessage("§8/§cWorldManager §eteleport §8<§eplayer§8> §8<§eworld§8>");
					
						return true;
					}
					
					if (args[0].equalsIgnoreCase("list") || args[0].equalsIgnoreCase("l")) {
						
						// The world is looked up again by the name of the sender's current world,
						// so the flag shown is for the world the sender stands in.
						pvp = Bukkit.getWorld(p.getWorld().getName()).getPVP();
						
						List<World> worlds =  Bukkit.getWorlds();
					    
					    p.sendMessage("§6Worlds:");
					    p.sendMessage("\n");
					    
					    for(World world : worlds) { 
	                        // The world name is taken from the world's toString text by removing
	                        // the wrapper, so "CraftWorld{name=lobby}" becomes "lobby". Clicking
	                        // the entry then runs "/wm tp <sender> lobby", which is the
	                        // three-argument teleport branch below.
	                        sendHoverMessageWithCommand(p, " §8►", "/wm tp " + p.getName() + " " + world.toString().replace("CraftWorld{name=", "").replace("}", ""), "§6" + world.toString().replace("CraftWorld{name=", "").replace("}", ""), "§6Click here and you will be teleported to this world");
					    }					
					    
					    p.sendMessage("\n§6You are in world §c" + p.getWorld().getName());
					    // The Boolean's text is turned into a coloured word: "true" becomes the
					    // green "enabled", "false" becomes the red "disabled".
					    p.sendMessage("§6PvP is " + pvp.toString().replace("true", "§aenabled").replace("false", "§4disabled") + " §6in your world");
					    
					    return true;
					}
					  

					if (args[0].equalsIgnoreCase("delete") || args[0].equalsIgnoreCase("del")) {
						
						p.sendMessage("§8/§cWorldManager §edelete §8<§ename§8>");
						
						return true;
					}
					
					if (args[0].equalsIgnoreCase("pvp")) {

						p.sendMessage("§8/§cWorldManager §epvp §8<§eworld§8> §8<§etrue§8|§efalse§8>");
										
						return true;
					}
					
					if (args[0].equalsIgnoreCase("rain")) {	
						
						p.sendMessage("§8/§cWorldManager §erain §8<§eworld§8> §8<§etrue§8|§efalse§8>");
											
						return true;
					}
						
					
				}  
					if (args.length == 2) {
						
						if (args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("c")) {
							         
								p.sendMessage(Main.pref + "§8/§cWorldManager §ecreate §8<§ename§8> §8<§eflat§8|§enormal§8|§evoid§8>");
						        
						        return true;
					      }

							
						if (args[0].equalsIgnoreCase("teleport") || args[0].equalsIgnoreCase("tp")) {
								        
							Player player = Bukkit.getPlayerExact(args[1]);
							
					        // With only a player name given, the world is still missing, so an
					        // existing player gets the usage line rather than a teleport.
					        if (player != null) {
					         	p.sendMessage(Main.pref + "§8/§cWorldManager §eteleport §8<§eplayer§8> §8<§eworld§8>");
					         	
					        } else if  (player == null) {

					        	p.sendMessage(Main.pref + "§6There is no player called §c" + args[1] + "§6!");
						        
						        return true;
					        }
					    
						 return true;		
						}
						
						if (args[0].equalsIgnoreCase("delete") || args[0].equalsIgnoreCase("del")) {	
							        
									// The delete goes ahead when args[1] names a loaded world, or
									// when it is "this", which stands for the sender's current
									// world.
									if (Bukkit.getWorlds().contains(Bukkit.getWorld(args[1])) || args[1].equalsIgnoreCase("this")) {
									
											if (args[1].equalsIgnoreCase("this")) {
												
												// The check is a case-insensitive match against the
												// name "world"; any other name for the sender's
												// world passes.
												if (p.getWorld().getName().equalsIgnoreCase("world")) {
													
													p.sendMessage(Main.pref + "§6Don't delete this world. It will crash your server!");
													
													return true;
												}
												
												String w = p.getWorld().getName();
												        	          					
												// Every player in the target world, the sender
												// included, is moved to the spawn of the first world
												// in Bukkit.getWorlds(), because Bukkit refuses to
												// unload a world that still has players in it.
												World delete = p.getServer().getWorld(p.getWorld().getName());
							     					// Here pl is the loop's Player variable, not the
							     					// plugin field of the same name.
							     					for(Player pl : delete.getPlayers()){
										                pl.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
										            }
													
												// The world is unloaded without saving before its
												// folder is removed, so the server does not write
												// chunk data back into files that are being deleted.
												// A refused unload (the main world) stops the delete.
												if (!Bukkit.unloadWorld(delete.getName(), false)) {
													
													p.sendMessage(Main.pref + "§6Don't delete this world. It will crash your server!");
													
													return true;
												}
												
									            // deleteWorld empties the folder depth-first and
									            // removes it, after which both config files are
									            // re-read.
									            File deleteFolder = delete.getWorldFolder();
									            deleteWorld(deleteFolder);
									            deleteFolder.delete();
												
									            WorldsFile.reloadConfig();
												WorldSettings.reloadConfig();
												
												p.sendMessage(Main.pref + "§6World §c" + w + "§6 was successfully deleted!");
												
												return true;
											} 
							
											// Deletion by name is refused only for the exact name
											// "world", compared case-insensitively.
											if (args[1].equalsIgnoreCase("world")) {
												
													p.sendMessage(Main.pref + "§6Don't delete this world. It will crash your server!");
													
													return true;
											}

												// Same order as the "this" branch: move players out,
												// unload without saving, delete the folder, reload
												// configs.
												World delete = p.getServer().getWorld(args[1]);
												
												for(Player pl : delete.getPlayers()){
											         pl.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
									             }
												
												if (!Bukkit.unloadWorld(delete.getName(), false)) {
													
													p.sendMessage(Main.pref + "§6Don't delete this world. It will crash your server!");
													
													return true;
												}
												
									            File deleteFolder = delete.getWorldFolder();
									            deleteWorld(deleteFolder);
									            deleteFolder.delete();
												
												WorldsFile.reloadConfig();
												WorldSettings.reloadConfig();
												
												p.sendMessage(Main.pref + "§6World §c" + args[1] + "§6 was successfully deleted!");
													
												return true;
										
									} else if (!Bukkit.getWorlds().contains(Bukkit.getWorld(args[1]))) {

										p.sendMessage(Main.pref + "§6There is no world called §c" + args[1] + "§6!");
										
										return true;
									}
								
							} 
						
						if (args[0].equalsIgnoreCase("pvp")) {
							        
							p.sendMessage("§8/§cWorldManager §epvp §8<§eworld§8> §8<§etrue§8|§efalse§8>");
							
							return true;
					} 
	
			    
			    
		        }				

				if (args.length == 3) {
			        	
						if (args[0].equalsIgnoreCase("teleport") || args[0].equalsIgnoreCase("tp")) {
						        
							// Form is "teleport <player> <world>": the player must be online under
							// that exact name, and the target is the world's spawn location.
							Player player = Bukkit.getPlayerExact(args[1]);
							
					        if (player != null) { 
					         	if (Bukkit.getWorlds().contains(Bukkit.getWorld(args[2]))) {
					         	
					         	player.teleport(Bukkit.getWorld(args[2]).getSpawnLocation());
					         	
					         	p.sendMessage(Main.pref + "§6Player §c" + args[1] + "§6 was successfully teleported!");
					         	
					         	return true;
					         	
					         	
					         	} else if  (!Bukkit.getWorlds().contains(Bukkit.getWorld(args[2]))) {
					         	 p.sendMessage(Main.pref + "§6There is no world called §c" + args[2] + "§6!");
				     	         return true;
					         }
					        
					        } else if  (player == null) {
					        	 p.sendMessage(Main.pref + "§6There is no player called §c" + args[1] + "§6!");
					        	 return true;
					         }
						}
						
			        	if (args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("c")) {
			        		
			        		// "this" is reserved as the delete shortcut for the current world, so
			        		// no world may be created under that name.
			        		if (args[1].equalsIgnoreCase("this")) {
			        			
			        			p.sendMessage(Main.pref + "§6You can not create a world called §cthis§6!");
			        			return true;
			        		}
			        		
					    	
					        if (Bukkit.getWorlds().contains(Bukkit.getWorld(args[1])) || args[1].equalsIgnoreCase("this")) {
					        	
						         p.sendMessage(Main.pref + "§6There is already a world called §c" + args[1] + "§6!");
						         return true;
						   
						   } else if (!Bukkit.getWorlds().contains(Bukkit.getWorld(args[1]))) {
							   
							// args[2] chooses the generator; a type matching none of the four
							// options leaves this block without returning and ends in the method's
							// false result.
							if (args[2].equalsIgnoreCase("flat")) {
								
								// A flat world is generated without structures, and after creation
								// PvP is turned off and the monster, animal and ambient spawn
								// limits are set to 0.
								WorldCreator wc = new WorldCreator(args[1]).type(WorldType.FLAT);
								
								wc.generateStructures(false);
								
								World world = wc.createWorld();
									 
								    world.setPVP(false);
									world.setMonsterSpawnLimit(0);
									world.setAnimalSpawnLimit(0);
									world.setAmbientSpawnLimit(0);
								 
								WorldsFile.reloadConfig();
								
								WorldSettings.reloadConfig();
								
								p.sendMessage(Main.pref + "§6World §c" + args[1] + "§6 was successfully generated!");
								
								return true;
								
							} if (args[2].equalsIgnoreCase("normal")) {
								
								WorldCreator wc = new WorldCreator(args[1]).type(WorldType.NORMAL);
								
								wc.createWorld();
								
								WorldsFile.reloadConfig();
								
								WorldSettings.reloadConfig();
								
								p.sendMessage(Main.pref + "§6World §c" + args[1] + "§6 was successfully generated!");
								
								return true;
								
							} if (args[2].equalsIgnoreCase("amplified")) {
								
								WorldCreator wc = new WorldCreator(args[1]).type(WorldType.AMPLIFIED);
								
								wc.createWorld();
								
								WorldsFile.reloadConfig();
								
								WorldSettings.reloadConfig();
								
								p.sendMessage(Main.pref + "§6World §c" + args[1] + "§6 was successfully generated!");
								
								return true;
								
							} if (args[2].equalsIgnoreCase("void")) {
								
								// No WorldType is set for a void world; its terrain comes from the
								// custom chunk generator, and structures are turned off.
								WorldCreator wc = new WorldCreator(args[1]);
								
								wc.generateStructures(false);
								
							    // The name and the empty id are passed in, but
							    // getVoidWorldGenerator builds the generator only from the pl
							    // field.
							    wc.generator(getVoidWorldGenerator(args[1], ""));
								
								World world = wc.createWorld();
								
								    world.setPVP(false);
									world.setMonsterSpawnLimit(0);
									world.setAnimalSpawnLimit(0);

								
									// The spawn coordinates are read so a block can go one level
									// below them; a spawn at (0.5, 64, 0.5) gives the block
									// position (0.5, 63, 0.5), which getBlockAt floors to block
									// (0, 63, 0).
									double y = Bukkit.getWorld(args[1]).getSpawnLocation().getY();
									double x = Bukkit.getWorld(args[1]).getSpawnLocation().getX();
									double z = Bukkit.getWorld(args[1]).getSpawnLocation().getZ();
									
									World w = Bukkit.getWorld(args[1]);
									Location loc = new Location(w, x, y-1, z);
									Bukkit.getWorld(args[1]).save();
									// place a block under the spawn point so players do not fall into the void
									w.getBlockAt(loc).setTypeIdAndData(159, (byte) 5, true); 
								 
								WorldsFile.reloadConfig();
								
								WorldSettings.reloadConfig();
								
								p.sendMessage(Main.pref + "§6World §c" + args[1] + "§6 was successfully generated!");
									
								return true;
							}}}
						
						if (args[0].equalsIgnoreCase("rain")) {
					        
							// Form is "rain <world> <true|false>"; the world check comes first, so
							// a bad world name is reported before a bad value.
							if (Bukkit.getWorlds().contains(Bukkit.getWorld(args[1]))) {
								
								if (args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("false")) {
									
									// Boolean.parseBoolean ignores case, matching the
									// equalsIgnoreCase test above, so "TRUE" starts a storm and
									// "False" clears it.
									Bukkit.getWorld(args[1]).setStorm(Boolean.parseBoolean(args[2]));
									
									p.sendMessage(Main.pref + "§6Rain has now been " + (Boolean.parseBoolean(args[2]) ? "§aenabled" : "§4disabled") + " §6in world §c" + args[1] + "§6!");
									
									return true;
								}
								
								p.sendMessage(Main.pref + "You have to choose between §ctrue §6and §cfalse§6!");
								return true;
							}
							
							p.sendMessage(Main.pref + "§6There is no world called §c" + args[1] + "§6!");
							return true;
						}
						
						if (args[0].equalsIgnoreCase("pvp")) {
					        
							// Form is "pvp <world> <true|false>"; each valid value sets the flag
							// and then re-reads WorldSettings.
							if (Bukkit.getWorlds().contains(Bukkit.getWorld(args[1]))) {
								
								if (args[2].equalsIgnoreCase("true")) {
									
									Bukkit.getWorld(args[1]).setPVP(true);
											
									WorldSettings.reloadConfig();
									
									p.sendMessage(Main.pref + "§6PvP has now been §aenabled §6in world §c" + args[1] + "§6!");
											
									return true;
								} 
					
								if (args[2].equalsIgnoreCase("false")) {
										
										Bukkit.getWorld(args[1]).setPVP(false);
									
										WorldSettings.reloadConfig();
										
										p.sendMessage(Main.pref + "§6PvP has now been §4disabled §6in world §c" + args[1] + "§6!");
											
										return true;
								}
								
								// Reached only when args[2] is neither "true" nor "false", since
								// both earlier branches return.
								if (!args[2].equalsIgnoreCase("false") || !args[2].equalsIgnoreCase("true")) {
									p.sendMessage(Main.pref + "You have to choose between §ctrue §6and §cfalse§6!");
									return true;
								}
								
							} else if (!Bukkit.getWorlds().contains(Bukkit.getWorld(args[1]))) {
								

				         	 p.sendMessage(Main.pref + "§6There is no world called §c" + args[1] + "§6!");
				     	     return true;
							}					
							
							return true;
							}}
				return false;
				}
			
			} else {
			// A non-player sender, such as the console, gets this text on standard output instead
			// of a chat message, and the method still returns true.
			System.out.println(Main.pref + "§6You have to be a player to execute this command!");
		 }
    	
        return true;
    }
    
    //delete Directory with their files
    public boolean deleteWorld(File path) {
        // Walks the tree depth-first: files are deleted directly, and subdirectories are handled
        // by a recursive call that empties them and then deletes them. The return value is the
        // result of deleting path itself, which fails if anything inside could not be removed.
        if(path.exists()) {
            File files[] = path.listFiles();
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteWorld(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return(path.delete());
 }
   
    //Void Generator
    public ChunkGenerator getVoidWorldGenerator(String worldName, String id) {
    	   // Each call builds a new VoidGenerator from the pl field.
    	   return new VoidGenerator(pl);
    }
    
  //HoverEvent for Command
  public void sendHoverMessageWithCommand(Player player, String message,
          String command, String textToHover, String hoverMessage) {
      
	  // Builds a JSON chat component by string concatenation: the base text is a space plus
	  // message, and one extra part holds a space plus textToHover with a show_text hover of
	  // hoverMessage and a run_command click of command. The strings are inserted as they are, so
	  // they must already be valid inside a JSON string.
	  IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("{" + "\"text\":" + "\" "
            + message + "\"," + "\"extra\":[{" + "\"text\":" + "\" "
            + textToHover + "\",\"hoverEvent\":{"
            + "\"action\":\"show_text\"," + "\"value\":\"" + hoverMessage
            + "\"},\"clickEvent\":{" + "\"action\":\"run_command\","
            + "\"value\":\"" + command + "\"}}]}");
      // The component is sent as a raw chat packet over the player's server-side connection,
      // reached through CraftPlayer's handle.
      PacketPlayOutChat packet = new PacketPlayOutChat(comp);
      ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);

}}
