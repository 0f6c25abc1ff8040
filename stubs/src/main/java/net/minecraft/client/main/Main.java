// Stand-in for Minecraft's main class: the example host. Loads the mods, makes a world and takes commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Minecraft's own main parses launch options and opens the game window; none of that happens here.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        System.out.println("ready: fill, tp, explode, mine, fall, creative, hold, tick, key, click, frame, reload, status, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // A line that trims to quit ends the loop, as does end of input; blank lines print
        // nothing.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) System.out.print(exec(line));
        }
    }

    /** Loads the mods (once per JVM) and makes a new world. */
    public static void start(Path gameDir) throws Exception {
        ModLoader.load(gameDir);
        Minecraft.func_71410_x().newWorld();
        World.LOG.clear();
    }

    /** Runs one command and returns what happened. */
    public static String exec(String line) {
        Minecraft mc = Minecraft.func_71410_x();
        ClientPlayerEntity player = mc.field_71439_g;
        World world = mc.server;
        String[] a = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        try {
            // A command short of arguments fails with an array index error, caught below; a bad
            // number throws NumberFormatException, which is an IllegalArgumentException, so both
            // clear the log and return one error line.
            switch (a[0]) {
                case "fill" -> {
                    Block block = Blocks.BY_NAME.get(a[7]);
                    if (block == null) throw new IllegalArgumentException("unknown block " + a[7]);
                    BlockPos p = pos(a, 1), q = pos(a, 4);
                    int x1 = Math.min(p.func_177958_n(), q.func_177958_n()), x2 = Math.max(p.func_177958_n(), q.func_177958_n());
                    int y1 = Math.min(p.func_177956_o(), q.func_177956_o()), y2 = Math.max(p.func_177956_o(), q.func_177956_o());
                    int z1 = Math.min(p.func_177952_p(), q.func_177952_p()), z2 = Math.max(p.func_177952_p(), q.func_177952_p());
                    int n = 0;
                    for (int x = x1; x <= x2; x++)
                        for (int y = y1; y <= y2; y++)
                            for (int z = z1; z <= z2; z++, n++) {
                                // Air removes the positions from the map instead of storing air;
                                // fill 0 0 0 1 0 0 stone visits x 0 and 1, so it reports 2.
                                if (block == Blocks.field_150350_a) world.blocks.remove(new BlockPos(x, y, z));
                                else world.blocks.put(new BlockPos(x, y, z), block.func_176223_P());
                            }
                    out.append("filled ").append(n).append(" with ").append(a[7]).append('\n');
                }
                case "tp" -> player.func_70107_b(num(a[1]), num(a[2]), num(a[3]));
                case "explode" -> Explosion.detonate(world, num(a[1]), num(a[2]), num(a[3]), num(a[4]));
                case "mine" -> mine(mc, pos(a, 1), Integer.parseInt(a[4]));
                case "fall" -> MinecraftForge.EVENT_BUS.post(new LivingFallEvent(player, (float) num(a[1]), 1));
                case "creative" -> player.creative = a[1].equals("on");
                case "hold" -> player.mainHand = new ItemStack(a[1]);
                case "tick" -> {
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) mc.tick();
                }
                case "key" -> {
                    if (!a[1].equals("escape") && !a[1].matches("[a-z]")) throw new IllegalArgumentException("unknown key " + a[1]);
                    mc.pressKey(a[1].equals("escape") ? 256 : Character.toUpperCase(a[1].charAt(0)));
                }
                case "click" -> click(mc, line.trim().substring(5).trim().toLowerCase());
                case "frame" -> {
                    for (int i = 1, n = Integer.parseInt(a[1]); i <= n; i++) {
                        mc.frame();
                        out.append("frame ").append(i).append(":\n").append(report());
                    }
                }
                case "reload" -> mc.reload();
                case "status" -> status(mc, out);
                default -> throw new IllegalArgumentException("unknown command " + a[0]);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            World.LOG.clear();
            return "error: missing argument for " + a[0] + "\n";
        } catch (IllegalArgumentException e) {
            World.LOG.clear();
            return "error: " + e.getMessage() + "\n";
        }
        return out.append(report()).toString();
    }

    private static double num(String s) { return Double.parseDouble(s); }

    private static BlockPos pos(String[] a, int i) { return new BlockPos(num(a[i]), num(a[i + 1]), num(a[i + 2])); }

    /** Digs for the given ticks, then breaks the block the normal way unless the break event is cancelled. */
    private static void mine(Minecraft mc, BlockPos pos, int ticks) {
        World world = mc.server;
        ClientPlayerEntity player = mc.field_71439_g;
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, world.func_180495_p(pos), 1, pos));
            mc.tick();
        }
        BlockState state = world.func_180495_p(pos);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(world, pos, state, player);
        // An air block is left as is, with no break event posted; a cancelled event also stops the
        // break.
        if (state.func_196958_f() || MinecraftForge.EVENT_BUS.post(event)) return;
        world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        if (!player.func_184812_l_()) {
            ItemStack tool = player.func_184586_b(Hand.MAIN_HAND);
            if (state.canHarvestBlock(world, pos, player)) Block.func_220054_a(state, world, pos, null, player, tool);
            tool.func_179548_a(world, state, pos, player);
            state.func_177230_c().func_180637_b((ServerWorld) world, pos, event.getExpToDrop());
        }
        for (int i = 0; i < 8; i++) {
            mc.world.func_195594_a(new BlockParticleData(ParticleTypes.field_197611_d, state),
                    pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, 0, 0, 0);
        }
    }

    private static void click(Minecraft mc, String label) {
        if (mc.field_71462_r == null) throw new IllegalArgumentException("no screen is open");
        for (Widget w : mc.field_71462_r.buttons) {
            if (w instanceof Button b && b.func_230458_i_().getString().toLowerCase().startsWith(label)) {
                b.func_230930_b_();
                return;
            }
        }
        throw new IllegalArgumentException("no button starts with " + label);
    }

    private static void status(Minecraft mc, StringBuilder out) {
        for (World w : List.of(mc.server, mc.world)) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Entity e : w.entities) counts.merge(e.name(), 1, Integer::sum);
            out.append(w.side()).append(" entities: ").append(counts).append('\n');
        }
        ClientPlayerEntity p = mc.field_71439_g;
        out.append(String.format("player at %.2f %.2f %.2f, health %.1f, creative %s, %s damage %d%n", p.func_226277_ct_(),
                p.func_226278_cu_(), p.func_226281_cx_(), p.health, p.creative, p.func_184586_b(Hand.MAIN_HAND).name,
                p.func_184586_b(Hand.MAIN_HAND).damage));
        for (ModConfig config : ModLoader.CONFIGS) {
            for (ForgeConfigSpec.ConfigValue<?> v : config.spec.values) out.append("config ").append(String.join(".", v.path)).append(" = ").append(v.get()).append('\n');
        }
        out.append("screen: ").append(mc.field_71462_r == null ? "none" : mc.field_71462_r.func_231171_q_().getString()).append('\n');
    }

    /** The log since the last report, like lines counted together. */
    private static String report() {
        // Equal lines are merged wherever they fall, in first-seen order: fill, particle, fill
        // gives 2x fill then particle.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String s : World.LOG) counts.merge(s, 1, Integer::sum);
        World.LOG.clear();
        StringBuilder out = new StringBuilder();
        counts.forEach((s, n) -> out.append("  ").append(n > 1 ? n + "x " : "").append(s).append('\n'));
        return out.toString();
    }
}
