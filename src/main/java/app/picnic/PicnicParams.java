/*
 * Builds all its parameter sets once, in the static initializer: a default, three plain sets and
 * four tagged sets. Work happens only when flag is true and the size is 434, 503, 610 or 751; then
 * the constructor loads that size's properties file, found beside one of the a_2 subclasses in
 * this package, reads fixed-length arrays and tables through a_2's static methods, and sizes work
 * buffers from the path tables. The default and the plain sets read nothing.
 */
package app.picnic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import io.sentry.config.a_2;

public final class PicnicParams {
    public static final PicnicParams p503Plain;
    public static final PicnicParams defaultSet;
    public static final PicnicParams p610Plain;
    public static final PicnicParams p751Plain;
    public static final PicnicParams p434Tagged;
    public static final PicnicParams p503Tagged;
    public static final PicnicParams p610Tagged;
    public static final PicnicParams p751Tagged;

    static {
      // Runs on first initialization of the class, so the four tagged constructors read their
      // files then; an IllegalStateException thrown here surfaces as ExceptionInInitializerError,
      // and later uses of the class fail with NoClassDefFoundError.
      defaultSet = new PicnicParams();
      p503Plain = new PicnicParams(503, false);
      p610Plain = new PicnicParams(610, false);
      p751Plain = new PicnicParams(751, false);
      p434Tagged = new PicnicParams(434, true);
      p503Tagged = new PicnicParams(503, true);
      p610Tagged = new PicnicParams(610, true);
      p751Tagged = new PicnicParams(751, true);
    }

    public PicnicParams() {
    }

    /**
     * param selects the file and the array sizes and flag gates all loading; an unmatched param or
     * a false flag leaves the constructor with no effect.
     */
    public PicnicParams(int param, boolean flag) {
        InputStream in;
        Properties prop;
        Class<?> cls;

        switch (param) {
            case 434:
                // A false flag stops before any I/O; otherwise p434.properties is looked up
                // relative to EnvSource, so it resolves inside app/picnic, like the other three
                // files.
                if (!(flag)) break;
                in = EnvSource.class.getResourceAsStream("p434.properties");
                prop = new Properties();
                // try-with-resources closes the stream after load; if the resource is absent, in
                // is null and load throws NullPointerException, which this handler does not catch.
                try (InputStream res = in) {
                    prop.load(in);
                } catch (final IOException ex) {
                    // A read failure becomes an unchecked exception carrying the cause, which
                    // aborts the static initializer.
                    throw new IllegalStateException("unable to load Picnic properties: " + ex.getMessage(), ex);
                }
                // ph2_path and ph3_path come back as int arrays; this set passes 55 and 47, and
                // the buffer sizing below depends on both.
                int[] _ph2_param_2 = a_2.g(prop, "ph2_path", 55);
                int[] _ph2_param_3 = a_2.g(prop, "ph3_path", 47);
                // The length of every long array in this case is a multiple of 7, the value passed
                // to a_2.d and as the second size of each a_2.f table: A_gen 42 = 6×7, XQB3 14 =
                // 2×7, A_basis_zero 56 = 8×7, B_gen_3_tors 112 = 16×7.
                long[] _A_gen = a_2.e(prop, "A_gen", 42);
                long[] _B_gen = a_2.e(prop, "B_gen", 42);
                long[] _XQB3 = a_2.e(prop, "XQB3", 14);
                long[] _A_basis_zero = a_2.e(prop, "A_basis_zero", 56);
                long[] _B_basis_zero = a_2.e(prop, "B_basis_zero", 56);
                long[] _B_gen_3_tors = a_2.e(prop, "B_gen_3_tors", 112);
                long[] _g_R_S_im = a_2.e(prop, "g_R_S_im", 7);

                final long[] _g_phiR_phiS_re = a_2.e(prop, "g_phiR_phiS_re", 7);
                final long[] _g_phiR_phiS_im = a_2.e(prop, "g_phiR_phiS_im", 7);
                final long[] _Montgomery_RB1 = a_2.e(prop, "Montgomery_RB1", 7);
                final long[] _Montgomery_RB2 = a_2.e(prop, "Montgomery_RB2", 7);
                final long[] _threeinv = a_2.e(prop, "threeinv", 7);
                final long[] _u_entang = a_2.e(prop, "u_entang", 14);
                final long[] _u0_entang = a_2.e(prop, "u0_entang", 14);
                // The r tables take 17 rows and the v tables 34 in all four sets; only the second
                // size, 7 here, changes between them.
                final long[][] _table_r_qr = a_2.f(prop, "table_r_qr", 17, 7);
                final long[][] _table_r_qnr = a_2.f(prop, "table_r_qnr", 17, 7);
                final long[][] _table_v_qr = a_2.f(prop, "table_v_qr", 34, 7);
                final long[][] _table_v_qnr = a_2.f(prop, "table_v_qnr", 34, 7);

                long[][][] _T_tate3 = a_2.d(prop, 7);

                long[] _T_tate3_loaded = a_2.e(prop, "T_tate3", 5740);
                // T_tate2 has equal-length P and Q variants: a first-step array of 4×7 = 28 and a
                // main array of 4494 = 642×7.
                long[] _T_tate2_firststep_P = a_2.e(prop, "T_tate2_firststep_P", 28);
                long[] _T_tate2_P = a_2.e(prop, "T_tate2_P", 4494);
                long[] _T_tate2_firststep_Q = a_2.e(prop, "T_tate2_firststep_Q", 28);
                long[] _T_tate2_Q = a_2.e(prop, "T_tate2_Q", 4494);

                long[] _ph2_T = a_2.e(prop, "ph2_T", 6048);

                // This set, like 751, reads ph3 data as two arrays, ph3_T1 and ph3_T2, while 503
                // and 610 read a single ph3_T.
                long[] _ph3_T1 = a_2.e(prop, "ph3_T1", 8372);
                long[] _ph3_T2 = a_2.e(prop, "ph3_T2", 8372);

                // work buffers sized from the last entry of each path table
                int _buf_len = (_ph2_param_2[54] + 423) * 2;
                // Index 54 is one below the 55 passed for ph2_path, the last slot when the array
                // has that many entries; a last entry of 100 gives (100 + 423) × 2 = 1046 longs
                // for each buffer.
                long[] _buf_a = new long[_buf_len];
                long[] _buf_b = new long[_buf_len];
                // Only this set adds a third buffer, sized from index 46 of ph3_path, one below
                // its 47: a last entry of 50 gives (50 + 584) × 2 = 1268.
                long[] _buf_c = new long[(_ph2_param_3[46] + 584) * 2];
                break;

            // The three larger sets repeat the 434 steps with their own file, width and offset;
            // unlike 434 they also read Montgomery_R2 and Montgomery_one.
            case 503:
                if (!(flag)) break;
                // p503.properties is resolved through SystemPropertySource, which sits in the same
                // package as the other lookup classes.
                cls = SystemPropertySource.class;
                in = cls.getResourceAsStream("p503.properties");
                prop = new Properties();
                try (InputStream res = in) {
                    prop.load(in);
                } catch (final IOException ex) {
                    throw new IllegalStateException("unable to load Picnic properties: " + ex.getMessage(), ex);
                }
                int[] _ph2_param_2_7 = a_2.g(prop, "ph2_path", 51);
                int[] _ph3_param_2_7 = a_2.g(prop, "ph3_path", 54);

                // Width 8 here: A_gen 48 = 6×8, XQB3 16 = 2×8, B_gen_3_tors 128 = 16×8.
                long[] _A_gen_1_8 = a_2.e(prop, "A_gen", 48);
                long[] _B_gen_2_8 = a_2.e(prop, "B_gen", 48);
                long[] _XQB3_3_8 = a_2.e(prop, "XQB3", 16);
                long[] _A_basis_0_4_8 = a_2.e(prop, "A_basis_zero", 64);
                long[] _B_basis_0_5_8 = a_2.e(prop, "B_basis_zero", 64);
                long[] _B_gen_3tor_6_8 = a_2.e(prop, "B_gen_3_tors", 128);
                long[] _g_RtoS_im_7_8 = a_2.e(prop, "g_R_S_im", 8);
                long[] _Montgomery_R2_8_8 = a_2.e(prop, "Montgomery_R2", 8);
                long[] _Montgomery_one_9_8 = a_2.e(prop, "Montgomery_RB1", 8);
                long[] _g_phiR_phiS_re_10_8 = a_2.e(prop, "Montgomery_RB2", 8);
                long[] _g_phiR_phiS_im_11_8 = a_2.e(prop, "Montgomery_one", 8);
                long[] _Montgomery_RB1_12_8 = a_2.e(prop, "threeinv", 8);
                long[] _Montgomery_RB2_13_8 = a_2.e(prop, "u_entang", 16);
                long[] _threeinv_14_8 = a_2.e(prop, "u0_entang", 16);
                long[][] _table_r_qr_17_8 = a_2.f(prop, "table_r_qr", 17, 8);
                long[][] _table_r_qnr_18_8 = a_2.f(prop, "table_r_qnr", 17, 8);
                long[][] _table_v_qr_19_8 = a_2.f(prop, "table_v_qr", 34, 8);
                long[][] _table_v_qnr_20_8 = a_2.f(prop, "table_v_qnr", 34, 8);
                long[][][] _T_tate3_21_8_tmp = a_2.d(prop, 8);

                long[] _T_tate3_21_8 = a_2.e(prop, "T_tate3", 7616);

                long[] _T_tate2_firststep_P_8 = a_2.e(prop, "T_tate2_firststep_P", 32);
                long[] _T_tate2_P_8 = a_2.e(prop, "T_tate2_P", 5952);

                long[] _T_tate2_firststep_Q_8 = a_2.e(prop, "T_tate2_firststep_Q", 32);
                long[] _T_tate2_Q_8 = a_2.e(prop, "T_tate2_Q", 5952);

                // ph2_T has 12800 = 1600×8 longs and the single ph3_T 11024 = 1378×8.
                long[] _ph2_T_31 = a_2.e(prop, "ph2_T", 12800);
                long[] _ph3_T_34 = a_2.e(prop, "ph3_T", 11024);

                // work buffers sized from the last entry of the ph2 path table
                int _buf_len_8 = (_ph2_param_2_7[50] + 783) * 2;
                // Offset 783 with index 50, the last of 51 ph2_path slots: a last entry of 100
                // gives (100 + 783) × 2 = 1766 longs per buffer.
                long[] _buf_a_8 = new long[_buf_len_8];
                long[] _buf_b_8 = new long[_buf_len_8];
                break;

            case 610:
                if (!(flag)) break;
                // p610.properties is resolved through FileSource; width 10 applies to every array
                // in this case.
                cls = FileSource.class;
                in = cls.getResourceAsStream("p610.properties");
                prop = new Properties();
                try (InputStream res = in) {
                    prop.load(in);
                } catch (final IOException ex) {
                    throw new IllegalStateException("unable to load Picnic properties: " + ex.getMessage(), ex);
                }
                int[] _ph2_param_2_7_1 = a_2.g(prop, "ph2_path", 62);
                int[] _ph2_param_3_7_1 = a_2.g(prop, "ph3_path", 65);

                // A_gen 60, XQB3 20, A_basis_zero 80 and B_gen_3_tors 160 keep the multiples 6, 2,
                // 8 and 16 of the width seen in the other sets.
                long[] _A_gen_1_8_1 = a_2.e(prop, "A_gen", 60);
                long[] _B_gen_2_8_1 = a_2.e(prop, "B_gen", 60);
                long[] _XQB3_3_8_1 = a_2.e(prop, "XQB3", 20);
                long[] _A_basis_0_4_8_1 = a_2.e(prop, "A_basis_zero", 80);
                long[] _B_basis_0_5_8_1 = a_2.e(prop, "B_basis_zero", 80);
                long[] _B_gen_3tor_6_8_1 = a_2.e(prop, "B_gen_3_tors", 160);
                long[] _g_RtoS_im_7_8_1 = a_2.e(prop, "g_R_S_im", 10);
                long[] _Montgomery_R2_8_8_1 = a_2.e(prop, "Montgomery_R2", 10);
                long[] _Montgomery_one_9_8_1 = a_2.e(prop, "Montgomery_RB1", 10);
                long[] _g_phiR_phiS_re_10_8_1 = a_2.e(prop, "Montgomery_RB2", 10);
                long[] _g_phiR_phiS_im_11_8_1 = a_2.e(prop, "Montgomery_one", 10);
                long[] _Montgomery_RB1_12_8_1 = a_2.e(prop, "threeinv", 10);
                long[] _Montgomery_RB2_13_8_1 = a_2.e(prop, "u_entang", 20);
                long[] _threeinv_14_8_1 = a_2.e(prop, "u0_entang", 20);
                long[][] _table_r_qr_17_8_1 = a_2.f(prop, "table_r_qr", 17, 10);
                long[][] _table_r_qnr_18_8_1 = a_2.f(prop, "table_r_qnr", 17, 10);
                long[][] _table_v_qr_19_8_1 = a_2.f(prop, "table_v_qr", 34, 10);
                long[][] _table_v_qnr_20_8_1 = a_2.f(prop, "table_v_qnr", 34, 10);
                long[][][] _T_tate3_21_8_tmp_1 = a_2.d(prop, 10);

                long[] _T_tate3_21_8_1 = a_2.e(prop, "T_tate3", 11500);

                long[] _T_tate2_firststep_P_1 = a_2.e(prop, "T_tate2_firststep_P", 40);
                long[] _T_tate2_P_1 = a_2.e(prop, "T_tate2_P", 9090);

                long[] _T_tate2_firststep_Q_1 = a_2.e(prop, "T_tate2_firststep_Q", 40);
                long[] _T_tate2_Q_1 = a_2.e(prop, "T_tate2_Q", 9090);

                long[] _ph2_T_32_1 = a_2.e(prop, "ph2_T", 19520);
                long[] _ph3_T_33_1 = a_2.e(prop, "ph3_T", 16640);

                // work buffers sized from the last entry of the ph2 path table
                int _buf_len_1 = (_ph2_param_2_7_1[61] + 959) * 2;
                // Index 61 is the last of 62 ph2_path slots; a last entry of 100 gives (100 + 959)
                // × 2 = 2118 longs per buffer.
                long[] _buf_a_1 = new long[_buf_len_1];
                long[] _buf_b_1 = new long[_buf_len_1];
                break;

            case 751:
                if (!(flag)) break;
                // p751.properties is resolved through ResourceSource, with width 12 for every
                // array below.
                cls = ResourceSource.class;
                in = cls.getResourceAsStream("p751.properties");
                prop = new Properties();
                try (InputStream res = in) {
                    prop.load(in);
                } catch (final IOException ex) {
                    throw new IllegalStateException("unable to load Picnic properties: " + ex.getMessage(), ex);
                }
                // This set has the longest path tables, with 94 ph2_path and 81 ph3_path entries.
                int[] _ph2_param_2_7_2 = a_2.g(prop, "ph2_path", 94);
                int[] _ph2_param_3_7_2 = a_2.g(prop, "ph3_path", 81);

                long[] _A_gen_1_8_2 = a_2.e(prop, "A_gen", 72);
                long[] _B_gen_2_8_2 = a_2.e(prop, "B_gen", 72);
                long[] _XQB3_3_8_2 = a_2.e(prop, "XQB3", 24);
                long[] _A_basis_0_4_8_2 = a_2.e(prop, "A_basis_zero", 96);
                long[] _B_basis_0_5_8_2 = a_2.e(prop, "B_basis_zero", 96);
                long[] _B_gen_3tor_6_8_2 = a_2.e(prop, "B_gen_3_tors", 192);
                long[] _g_RtoS_im_7_8_2 = a_2.e(prop, "g_R_S_im", 12);
                long[] _Montgomery_R2_8_8_2 = a_2.e(prop, "Montgomery_R2", 12);
                long[] _Montgomery_one_9_8_2 = a_2.e(prop, "Montgomery_RB1", 12);
                long[] _g_phiR_phiS_re_10_8_2 = a_2.e(prop, "Montgomery_RB2", 12);
                long[] _g_phiR_phiS_im_11_8_2 = a_2.e(prop, "Montgomery_one", 12);
                long[] _Montgomery_RB1_12_8_2 = a_2.e(prop, "threeinv", 12);
                long[] _Montgomery_RB2_13_8_2 = a_2.e(prop, "u_entang", 24);
                long[] _threeinv_14_8_2 = a_2.e(prop, "u0_entang", 24);
                long[][] _table_r_qr_17_8_2 = a_2.f(prop, "table_r_qr", 17, 12);
                long[][] _table_r_qnr_18_8_2 = a_2.f(prop, "table_r_qnr", 17, 12);
                long[][] _table_v_qr_19_8_2 = a_2.f(prop, "table_v_qr", 34, 12);
                long[][] _table_v_qnr_20_8_2 = a_2.f(prop, "table_v_qnr", 34, 12);
                long[][][] _T_tate3_21_8_tmp_2 = a_2.d(prop, 12);

                long[] _T_tate3_21_8_2 = a_2.e(prop, "T_tate3", 17184);

                long[] _T_tate2_firststep_P_2 = a_2.e(prop, "T_tate2_firststep_P", 48);
                long[] _T_tate2_P_2 = a_2.e(prop, "T_tate2_P", 13320);

                long[] _T_tate2_firststep_Q_2 = a_2.e(prop, "T_tate2_firststep_Q", 48);
                long[] _T_tate2_Q_2 = a_2.e(prop, "T_tate2_Q", 13320);

                // Like 434, this set splits ph3 data into ph3_T1 and ph3_T2, each 24960 = 2080×12
                // longs, next to a ph2_T of 17856.
                long[] _ph2_T_32_2 = a_2.e(prop, "ph2_T", 17856);
                long[] _ph3_T1_33_2 = a_2.e(prop, "ph3_T1", 24960);
                long[] _ph3_T2_33_2 = a_2.e(prop, "ph3_T2", 24960);

                // work buffers sized from the last entry of the ph2 path table
                int _buf_len_2 = (_ph2_param_2_7_2[93] + 735) * 2;
                // Offset 735 with index 93, the last of 94 ph2_path slots: a last entry of 100
                // gives (100 + 735) × 2 = 1670 longs per buffer.
                long[] _buf_a_2 = new long[_buf_len_2];
                long[] _buf_b_2 = new long[_buf_len_2];
                break;
        }
    }
}
