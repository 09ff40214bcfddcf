/*
 * Presents an existing world instance, given to the constructor and kept in proxy, as a new
 * class_3218 whose read methods answer from that wrapped world. The constructor builds the
 * superclass from values read off the wrapped world and from ServerConstructorRetainer, and only
 * afterwards stores the wrapped world, so the forwarding overrides depend on construction having
 * finished. Nearly every override passes its arguments straight to the wrapped world; method_8402
 * also wraps each non-null chunk in ChunkProxy, and method_30092 returns false without calling
 * either world. Two protected methods reach the wrapped world through the ServerWorldInvoker cast,
 * while the last five methods answer from this instance's own superclass through super calls.
 */
package com.ralrivel.predicator.util;

import com.ralrivel.predicator.mixin.access.ServerWorldInvoker;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1657;
import net.minecraft.class_1845;
import net.minecraft.class_1922;
import net.minecraft.class_1928;
import net.minecraft.class_1944;
import net.minecraft.class_1946;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_26;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_2791;
import net.minecraft.class_2802;
import net.minecraft.class_2806;
import net.minecraft.class_2874;
import net.minecraft.class_2881;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3568;
import net.minecraft.class_3610;
import net.minecraft.class_3695;
import net.minecraft.class_3765;
import net.minecraft.class_3767;
import net.minecraft.class_4051;
import net.minecraft.class_4076;
import net.minecraft.class_4153;
import net.minecraft.class_4543;
import net.minecraft.class_5268;
import net.minecraft.class_5455;
import net.minecraft.class_5575;
import net.minecraft.class_5577;
import net.minecraft.class_6539;
import net.minecraft.class_6756;
import net.minecraft.class_7699;
import net.minecraft.class_8109;
import net.minecraft.class_9209;
import net.minecraft.class_9315;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Server world wrapper that forwards read access to the wrapped world and wraps returned chunks.
 */
public class ServerWorldProxy extends class_3218 {
	/**
	 * The world every forwarding method reads from. It is assigned once, after the superclass
	 * constructor returns, so it is still null while that constructor runs, and any override
	 * reached during that time would find no target.
	 */
	protected final class_3218 proxy;

	/**
	 * The wrapped world must implement ServerConstructorRetainer, because the superclass
	 * constructor needs the values it kept from its own construction; any other instance fails the
	 * cast with a ClassCastException. The same server object fills both of the first two
	 * arguments, and the empty list and false are fixed here rather than copied from world.
	 */
	public ServerWorldProxy(class_3218 world) {
		// Every value except the fixed empty list and false is read from the world argument
		// directly and not through this class's overrides, because proxy has not been set yet when
		// these arguments are evaluated.
		super(
				world.method_8503(),
				world.method_8503(),
				((ServerConstructorRetainer)world).predicator$constructorSession(),
				(class_5268) world.method_8401(),
				world.method_27983(),
				((ServerConstructorRetainer)world).predicator$constructorDimensionOptions(),
				((ServerConstructorRetainer)world).predicator$constructorWorldGenerationProgressListener(),
				world.method_27982(),
				world.method_8412(),
				java.util.List.of(),
				false,
				world.method_52168()
		);
		// Java requires the super call to come first, so the wrapped world can only be stored
		// here; from this point on the forwarding overrides have a target.
		proxy = world;
	}

	private class_3218 getProxy(){
		return proxy;
	}

	/**
	 * Goes through the ServerWorldInvoker view of the wrapped world instead of a public method, so
	 * the wrapped world must also implement that interface or the cast throws ClassCastException.
	 * The position is passed unchanged and the wrapped world's answer is returned.
	 */
	protected class_2338 method_18210(class_2338 pos) {
		return((ServerWorldInvoker)proxy).predicator$getLightningPos(pos);
	}

	/**
	 * Returns the wrapped world's entity lookup through the same cast, so entity access that goes
	 * through this method sees the wrapped world's entities rather than any lookup held in this
	 * instance's superclass state.
	 */
	protected class_5577<class_1297> method_31592(){
		return((ServerWorldInvoker)proxy).predicator$getEntityLookup();
	}

	/**
	 * From here through method_19495, each override except method_8402 hands its arguments
	 * unchanged to the wrapped world and returns its result as is, including null where the
	 * wrapped world yields null; none of them reads this instance's superclass state.
	 */
	@Override
	public class_4543 method_22385(){return proxy.method_22385();}
	@Override
	@Nullable
	public class_2586 method_8321(class_2338 pos){return proxy.method_8321(pos);}
	@Override
	public class_2338 method_8536(int x, int y, int z, int i){return proxy.method_8536(x,y,z,i);}
	@Override
	public class_2338 method_43126(){return proxy.method_43126();}
	@Override
	public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos){return proxy.method_8598(heightmap, pos);}
	@Override
	public class_2680 method_8320(class_2338 pos){return proxy.method_8320(pos);}
	@Override
	@Nullable
	public class_1922 method_22338(int chunkX, int chunkZ){return proxy.method_22338(chunkX, chunkZ);}
	@Override
	public class_1845 method_59547(){return proxy.method_59547();}
	@Override
	@Nullable
	public class_2791 method_8402(int chunkX, int chunkZ, class_2806 leastStatus, boolean create) {
		// Asks the wrapped world with the same coordinates, status and create flag, so whether a
		// missing chunk gets created is decided entirely by the wrapped world.
		class_2791 chunk = proxy.method_8402(chunkX,chunkZ,leastStatus,create);
		// A null result is passed back unwrapped, so ChunkProxy is never built around null.
		if(chunk == null) return null;
		// A fresh ChunkProxy is made on every call, so two lookups of the same coordinates return
		// different wrapper objects, and comparing them with == gives false.
		return new ChunkProxy(chunk);
	}
	@Override
	public class_8109 method_48963(){return proxy.method_48963();}
	@Override
	public class_1267 method_8407(){return proxy.method_8407();}
	@Override
	public class_2874 method_8597(){return proxy.method_8597();}
	@Override
	public double method_30346(class_265 blockCollisionShape, Supplier<class_265> belowBlockCollisionShapeGetter){return proxy.method_30346(blockCollisionShape, belowBlockCollisionShapeGetter);}
	@Override
	public class_5455 method_30349(){return proxy.method_30349();}
	@Override
	@Nullable
	public class_2881 method_29198(){return proxy.method_29198();}
	@Override
	@Nullable
	public class_1297 method_14190(UUID uuid){return proxy.method_14190(uuid);}
	@Override
	@Nullable
	public class_1297 method_8469(int id){return proxy.method_8469(id);}
	@Override
	public float method_24852(class_2350 direction, boolean shaded){return proxy.method_24852(direction, shaded);}
	@Override
	public class_7699 method_45162(){return proxy.method_45162();}
	@Override
	public float method_30272(){return proxy.method_30272();}
	@Override
	public float method_42309(class_2338 pos){return proxy.method_42309(pos);}
	@Override
	public float method_8430(float delta){return proxy.method_8430(delta);}
	@Override
	public float method_30274(float tickDelta){return proxy.method_30274(tickDelta);}
	@Override
	public float method_43127(){return proxy.method_43127();}
	@Override
	public float method_8478(float delta){return proxy.method_8478(delta);}
	/**
	 * Reads the same method_8503 of the wrapped world that the constructor used for both of the
	 * first two superclass arguments, so it matches them as long as the wrapped world returns the
	 * same server each time.
	 */
	@Override
	public @NotNull MinecraftServer method_8503(){return proxy.method_8503();}
	@Override
	public class_3610 method_8316(class_2338 pos){return proxy.method_8316(pos);}
	@Override
	public class_1928 method_8450(){return proxy.method_8450();}
	@Override
	public int method_8594(){return proxy.method_8594();}
	@Override
	public int method_22335(class_2338 pos, int ambientDarkness){return proxy.method_22335(pos, ambientDarkness);}
	@Override
	public int method_32891(){return proxy.method_32891();}
	@Override
	public int method_31607(){return proxy.method_31607();}
	@Override
	public int method_23752(class_2338 pos, class_6539 colorResolver){return proxy.method_23752(pos, colorResolver);}
	@Override
	public int method_49808(class_2338 pos, class_2350 direction) {return proxy.method_49808(pos, direction);}
	@Override
	public int method_49806(class_2338 pos, class_2350 direction, boolean onlyFromGate) {
		return proxy.method_49806(pos, direction, onlyFromGate);
	}

	@Override
	public int method_22346(class_2338 pos, int ambientDarkness){return proxy.method_22346(pos, ambientDarkness);}
	@Override
	public double method_30347(class_2338 pos){return proxy.method_30347(pos);}
	/**
	 * Unlike method_8402, this method and method_22342 below return the wrapped world's chunk
	 * object directly, without a ChunkProxy around it.
	 */
	@Override
	public class_2791 method_22350(class_2338 pos){return proxy.method_22350(pos);}
	@Override
	public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status){return proxy.method_22342(chunkX, chunkZ, status);}
	@Override
	public float method_8442(float tickDelta){return proxy.method_8442(tickDelta);}
	@Override
	public int method_31605(){return proxy.method_31605();}
	@Override
	public int method_22339(class_2338 pos){return proxy.method_22339(pos);}
	@Override
	public int method_8314(class_1944 type, class_2338 pos){return proxy.method_8314(type, pos);}
	@Override
	public int method_32819(){return proxy.method_32819();}
	@Override
	public int method_8317(class_2338 pos){return proxy.method_8317(pos);}
	@Override
	public int method_8315(){return proxy.method_8315();}
	@Override
	public int method_30273(){return proxy.method_30273();}
	@Override
	public int method_19498(class_4076 pos){return proxy.method_19498(pos);}
	@Override
	public int method_49804(class_2338 pos) {
		return proxy.method_49804(pos);
	}

	@Override
	public int method_49809(class_2338 pos) {
		return proxy.method_49809(pos);
	}

	@Override
	public int method_8615(){return proxy.method_8615();}
	@Override
	public int method_31602(int y){return proxy.method_31602(y);}
	@Override
	public int method_49805(class_2338 pos, class_2350 direction) {
		return proxy.method_49805(pos, direction);
	}

	@Override
	public int method_31597(){return proxy.method_31597();}
	@Override
	public int method_31600(){return proxy.method_31600();}
	@Override
	public int method_8624(class_2902.class_2903 heightmap, int x, int z){return proxy.method_8624(heightmap, x, z);}
	@Override
	public Iterable<class_265> method_20812(@Nullable class_1297 entity, class_238 box){
		return proxy.method_20812(entity, box);
	}
	@Override
	public Iterable<class_265> method_8600(@Nullable class_1297 entity, class_238 box){return proxy.method_8600(entity, box);}
	@Override
	public class_3568 method_22336(){return proxy.method_22336();}
	@Override
	public List<? extends class_1510> method_18776(){return proxy.method_18776();}
	/**
	 * The type filter and predicate are applied by the wrapped world, so the predicate is only
	 * ever tested against the wrapped world's entities.
	 */
	@Override
	public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate){
		return proxy.method_18198(filter, predicate);
	}
	@Override
	public List<class_1297> method_8335(@Nullable class_1297 except, class_238 box){return proxy.method_8335(except, box);}
	@Override
	public List<class_1657> method_18464(class_4051 targetPredicate, class_1309 entity, class_238 box) {
		return proxy.method_18464(targetPredicate, entity, box);
	}
	@Override
	public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate){
		return proxy.method_8333(except, box, predicate);
	}
	@Override
	public List<class_3222> method_18456(){return proxy.method_18456();}
	@Override
	public List<class_3222> method_18766(Predicate<? super class_3222> predicate){return proxy.method_18766(predicate);}
	@Override
	public List<class_3222> method_47540(Predicate<? super class_3222> predicate, int limit){
		return proxy.method_47540(predicate, limit);
	}
	@Override
	public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate){
		return proxy.method_8390(entityClass, box, predicate);
	}
	@Override
	public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate){
		return proxy.method_18023(filter, box, predicate);
	}
	@Override
	public <T extends class_1297> List<T> method_18467(Class<T> entityType, class_238 box){
		return proxy.method_18467(entityType, box);
	}
	@Override
	public <T extends class_1309> List<T> method_18466(Class<T> entityClass, class_4051 targetPredicate, class_1309 targetingEntity, class_238 box) {
		return proxy.method_18466(entityClass, targetPredicate, targetingEntity, box);
	}
	@Override
	public List<class_265> method_20743(@Nullable class_1297 entity, class_238 box){return proxy.method_20743(entity, box);}
	@Override
	public class_1266 method_8404(class_2338 pos){return proxy.method_8404(pos);}
	@Override
	public long method_30271(){return proxy.method_30271();}
	/**
	 * Returns the wrapped world's value, the same source the constructor read for the superclass
	 * argument in this position.
	 */
	@Override
	public long method_8412(){return proxy.method_8412();}
	@Override
	public long method_39224(){return proxy.method_39224();}
	@Override
	public long method_8510(){return proxy.method_8510();}
	@Override
	public long method_8532(){return proxy.method_8532();}
	@Override
	public LongSet method_17984(){return proxy.method_17984();}
	@Override
	@Nullable
	public class_22 method_17891(class_9209 id){return proxy.method_17891(id);}
	@Override
	public <T extends class_2586> Optional<T> method_35230(class_2338 pos, class_2591<T> type){return proxy.method_35230(pos, type);}
	@Override
	public class_9315 method_57133(){return proxy.method_57133();}
	@Override
	public class_26 method_17983(){return proxy.method_17983();}
	@Override
	@Nullable
	public class_1657 method_18460(class_1297 entity, double maxDistance) {
		return proxy.method_18460(entity, maxDistance);
	}
	@Override
	@Nullable
	public class_1657 method_18462(class_4051 targetPredicate, class_1309 entity) {
		return proxy.method_18462(targetPredicate, entity);
	}
	@Override
	@Nullable
	public class_1657 method_18461(class_4051 targetPredicate, double x, double y, double z) {
		return proxy.method_18461(targetPredicate, x, y, z);
	}
	@Override
	@Nullable
	public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
		return proxy.method_18459(x, y, z, maxDistance, ignoreCreative);
	}
	@Override
	@Nullable
	public class_1657 method_8604(double x, double y, double z, double maxDistance, @Nullable Predicate<class_1297> targetPredicate) {
		return proxy.method_8604(x, y, z, maxDistance, targetPredicate);
	}
	@Override
	@Nullable
	public class_1657 method_18463(class_4051 targetPredicate, class_1309 entity, double x, double y, double z) {
		return proxy.method_18463(targetPredicate, entity, x, y, z);
	}
	@Override
	@Nullable
	public class_1657 method_18470(UUID uuid) {return proxy.method_18470(uuid);}
	@Override
	public class_4153 method_19494(){return proxy.method_19494();}
	@Override
	public class_1946 method_14173(){return proxy.method_14173();}
	@Override
	public class_3695 method_16107(){return proxy.method_16107();}
	@Override
	@Nullable
	public class_3765 method_19502(class_2338 pos){return proxy.method_19502(pos);}
	@Override
	public class_3767 method_19495(){return proxy.method_19495();}

	// Block state changes are ignored
	public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth){
		// None of the four arguments is read, and neither the wrapped world nor the superclass is
		// called, so every call leaves both unchanged and the caller always receives false.
		return false;
	}

	/**
	 * This method and the next four use super calls, which skip any override in this class, so
	 * their results come from the superclass state built in the constructor rather than from the
	 * wrapped world.
	 */
	public class_2802 method_8398(){return super.method_14178();}
	public class_6756 method_8405(){return super.method_14179();}
	public class_6756 method_8397(){return super.method_14196();}
	/**
	 * Chunk lookup by coordinates here goes through the inherited method_8497 on this instance,
	 * not to the wrapped world, and its result is not wrapped in ChunkProxy the way method_8402's
	 * result is.
	 */
	public class_2791 method_8392(int chunkX, int chunkZ){return super.method_8497(chunkX, chunkZ);}
	public class_269 method_8428(){return super.method_14170();}
}
