// Stand-in for Mojang's DataFixerUpper codec library (replacement written for this project): record codecs from fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record O: the MapCodec for the field's value F and the getter reading it from O.
 * Built as {@code instance -> instance.group(a.forGetter(..), ...).apply(instance, Ctor::new)}.
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    private DataResult<JsonObject> encodeFrom(O value, JsonObject prefix) {
        return codec.encode(getter.apply(value), prefix);
    }

    /** Starts a group of 1 to 6 fields. */
    public static final class Instance<O> {
        private Instance() {}

        /**
         * Groups stop at six fields here, while DataFixerUpper has group overloads for up to
         * sixteen.
         */
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(List.of(a));
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(List.of(a, b));
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(List.of(a, b, c));
        }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                    RecordCodecBuilder<O, D> d) {
            return new P4<>(List.of(a, b, c, d));
        }

        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                          RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new P5<>(List.of(a, b, c, d, e));
        }

        public <A, B, C, D, E, G> P6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
            return new P6<>(List.of(a, b, c, d, e, g));
        }
    }

    /** Fields of a group; build makes the record codec from a constructor over the decoded values. */
    public abstract static class Group<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        Group(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }

        RecordCodecBuilder<O, O> build(Function<Object[], O> constructor) {
            return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
                public DataResult<O> decode(JsonObject input) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> r = fields.get(i).codec.decode(input);
                        // Decoding stops at the first failing field and returns only its message,
                        // whereas DataFixerUpper decodes every field and joins all their error
                        // messages.
                        if (r.isError()) return DataResult.error(r::message);
                        values[i] = r.result().orElse(null);
                    }
                    return DataResult.success(constructor.apply(values));
                }

                public DataResult<JsonObject> encode(O value, JsonObject prefix) {
                    for (RecordCodecBuilder<O, ?> f : fields) {
                        DataResult<JsonObject> r = f.encodeFrom(value, prefix);
                        // Encoding stops at the first failing field, and fields already added stay
                        // in prefix; DataFixerUpper goes on and joins every field's error.
                        if (r.isError()) return r;
                    }
                    return DataResult.success(prefix);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P1<O, A> extends Group<O> {
        P1(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        /**
         * The instance argument is ignored and the codec is built from the field list alone,
         * whereas in DataFixerUpper the instance supplies the applicative that combines the
         * fields.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<? super A, ? extends O> f) {
            return build(v -> f.apply((A) v[0]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, A, B> extends Group<O> {
        P2(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<? super A, ? super B, ? extends O> f) {
            return build(v -> f.apply((A) v[0], (B) v[1]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P3<O, A, B, C> extends Group<O> {
        P3(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<? super A, ? super B, ? super C, ? extends O> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P4<O, A, B, C, D> extends Group<O> {
        P4(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<? super A, ? super B, ? super C, ? super D, ? extends O> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P5<O, A, B, C, D, E> extends Group<O> {
        P5(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance,
                                              Function5<? super A, ? super B, ? super C, ? super D, ? super E, ? extends O> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P6<O, A, B, C, D, E, G> extends Group<O> {
        P6(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance,
                                              Function6<? super A, ? super B, ? super C, ? super D, ? super E, ? super G, ? extends O> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5]));
        }
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }

    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

    public interface Function6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }
}
