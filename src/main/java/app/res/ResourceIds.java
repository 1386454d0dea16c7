/*
 * Holds a flat table of named int constants and int arrays that the rest of the program reads by
 * name; nothing here computes a value or changes state. The scalar fields take values from 0 to 66
 * and restart from 0 in several runs, so one number is shared by many names. Each scalar has a
 * constant initializer, so javac copies its value into every class that uses it, and reading one
 * does not initialize this class. The arrays are built once when the class is initialized, which
 * any read of an array field triggers, and every reader then shares the same array object for that
 * field.
 */
package app.res;

/**
 * Final and all-static, so members are used as ResourceIds.name with no instance. Scalars lie
 * between 0 and 66. Array elements lie between 16842752 and 2130970953, both below
 * Integer.MAX_VALUE of 2147483647, so none needs a long. Changing a scalar's value without
 * recompiling the classes that use it leaves those classes holding the old copied value.
 */
public final class ResourceIds {
    /**
     * resA0, resA2, resA3, resA7 and resA8 each open a run that climbs by one per letter. resA0 is
     * 5 and resB0 is 6, on to resZ0 at 30. resA7 is 6, on to resZ7 at 31.
     */
    public static final int resA0 = 5;
    public static final int resA2 = 29;
    public static final int resA3 = 12;
    /**
     * 0 is also the value of resB1, resD4, resD6, resE and many later fields. A switch that names
     * two of them as case labels fails to compile with a duplicate label, and a value read at run
     * time cannot tell which name produced it.
     */
    public static final int resA4 = 0;
    public static final int resA7 = 6;
    public static final int resA8 = 60;

    /**
     * Each field here is one more than its A partner where one exists: resB8 is 61 against resA8
     * at 60, and resB4 is 1 against resA4 at 0. resB1 has no A partner and opens the 1-suffix run
     * at 0.
     */
    public static final int resB0 = 6;
    public static final int resB1 = 0;
    public static final int resB2 = 30;
    public static final int resB3 = 13;
    public static final int resB4 = 1;
    public static final int resB7 = 7;
    public static final int resB8 = 61;

    /**
     * resC1 is 1 and each later letter adds one to its 1-suffix value, through resV1 at 20, resW1
     * at 21 and resX1 at 22, until resZ1 restarts at 0.
     */
    public static final int resC0 = 7;
    public static final int resC1 = 1;
    public static final int resC2 = 31;
    public static final int resC3 = 14;
    public static final int resC7 = 8;
    public static final int resC8 = 62;

    /**
     * resD4 restarts the 4-suffix run at 0 only two letters after resA4 did. resD6 opens the
     * 6-suffix run, which climbs one per letter to resZ6 at 22 and then restarts at 0 with
     * resLowA6.
     */
    public static final int resD0 = 8;
    public static final int resD1 = 2;
    public static final int resD2 = 32;
    public static final int resD3 = 15;
    public static final int resD4 = 0;
    public static final int resD6 = 0;
    public static final int resD7 = 9;
    public static final int resD8 = 63;

    /**
     * resE opens the unsuffixed run at 0, which climbs one per letter to resP at 11. resE2 is 35
     * although resD2 is 32, so the 2-suffix run skips values and a value cannot be worked out from
     * the letter alone.
     */
    public static final int resE = 0;
    public static final int resE0 = 9;
    public static final int resE1 = 3;
    public static final int resE2 = 35;
    public static final int resE3 = 16;
    public static final int resE4 = 1;
    public static final int resE6 = 1;
    public static final int resE7 = 10;
    public static final int resE8 = 64;

    /**
     * resF3 is 19 while resE3 is 16, another skip. The 0, 1, 6 and 7 values here still follow
     * their runs one step after the E block.
     */
    public static final int resF = 1;
    public static final int resF0 = 10;
    public static final int resF1 = 4;
    public static final int resF2 = 36;
    public static final int resF3 = 19;
    public static final int resF6 = 2;
    public static final int resF7 = 11;
    public static final int resF8 = 65;

    /**
     * resG4 and resG5 are both 0, so within this block two names already share a value. resG8 at
     * 66 is the largest scalar in the class.
     */
    public static final int resG = 2;
    public static final int resG0 = 11;
    public static final int resG1 = 5;
    public static final int resG3 = 20;
    /**
     * Restarts the 4-suffix run a third time, after resA4 and resD4.
     */
    public static final int resG4 = 0;
    /**
     * Opens the 5-suffix run at 0. resM5 and resP5 are also 0 before the run climbs from resQ5 at
     * 1.
     */
    public static final int resG5 = 0;
    public static final int resG6 = 3;
    public static final int resG7 = 12;
    public static final int resG8 = 66;

    /**
     * resH2 is 0 and resJ2 is also 0, so the 2-suffix names repeat a value before resK2 moves on
     * to 1.
     */
    public static final int resH = 3;
    public static final int resH0 = 12;
    public static final int resH1 = 6;
    public static final int resH2 = 0;
    public static final int resH4 = 1;
    public static final int resH6 = 4;
    public static final int resH7 = 13;

    /**
     * resI3 restarts the 3-suffix run at 0, and resI8 restarts the 8-suffix run at 0, which resJ8
     * and resK8 continue at 1 and 2.
     */
    public static final int resI = 4;
    public static final int resI0 = 13;
    public static final int resI1 = 7;
    public static final int resI3 = 0;
    public static final int resI4 = 2;
    public static final int resI6 = 5;
    public static final int resI7 = 14;
    public static final int resI8 = 0;

    /**
     * resJ3 is 1, the same as resM3 further down. Code that compares these values cannot tell the
     * two names apart.
     */
    public static final int resJ = 5;
    public static final int resJ0 = 14;
    public static final int resJ1 = 8;
    public static final int resJ2 = 0;
    public static final int resJ3 = 1;
    public static final int resJ6 = 6;
    public static final int resJ7 = 15;
    public static final int resJ8 = 1;

    public static final int resK = 6;
    public static final int resK0 = 15;
    public static final int resK1 = 9;
    public static final int resK2 = 1;
    public static final int resK3 = 2;
    public static final int resK4 = 0;
    public static final int resK6 = 7;
    public static final int resK7 = 16;
    public static final int resK8 = 2;

    /**
     * resL has the value 7, the same as resB7 and resLowL7. A value here identifies a name only
     * together with knowing which field was read.
     */
    public static final int resL = 7;
    public static final int resL0 = 16;
    public static final int resL1 = 10;
    public static final int resL4 = 1;
    public static final int resL6 = 8;
    public static final int resL7 = 17;

    /**
     * resM3 is 1 although resK3 is 2, so the 3-suffix run restarts at M rather than climbing past
     * K.
     */
    public static final int resM = 8;
    public static final int resM0 = 17;
    public static final int resM1 = 11;
    public static final int resM3 = 1;
    public static final int resM4 = 2;
    public static final int resM5 = 0;
    public static final int resM6 = 9;
    public static final int resM7 = 18;

    /**
     * Continues the 0, 1, 6 and 7 runs one step past M, and resN3 follows resM3 at 2.
     */
    public static final int resN = 9;
    public static final int resN0 = 18;
    public static final int resN1 = 12;
    public static final int resN3 = 2;
    public static final int resN6 = 10;
    public static final int resN7 = 19;

    /**
     * resO2 restarts the 2-suffix run at 0 for the third time, after resH2 and resJ2. resP2 and
     * resQ2 follow at 1 and 2.
     */
    public static final int resO = 10;
    public static final int resO0 = 19;
    public static final int resO1 = 13;
    public static final int resO2 = 0;
    public static final int resO3 = 3;
    public static final int resO6 = 11;
    public static final int resO7 = 20;

    /**
     * resP is 11, the last of the first unsuffixed run; no resQ, resR or resS follows, and resT
     * restarts at 0.
     */
    public static final int resP = 11;
    public static final int resP0 = 20;
    public static final int resP1 = 14;
    public static final int resP2 = 1;
    public static final int resP3 = 4;
    public static final int resP4 = 0;
    public static final int resP5 = 0;
    public static final int resP6 = 12;
    public static final int resP7 = 21;

    /**
     * resQ3 is 6 while resP3 is 4, so the 3-suffix run skips 5 here.
     */
    public static final int resQ0 = 21;
    public static final int resQ1 = 15;
    public static final int resQ2 = 2;
    public static final int resQ3 = 6;
    public static final int resQ4 = 1;
    public static final int resQ5 = 1;
    public static final int resQ6 = 13;
    public static final int resQ7 = 22;

    /**
     * resR7 is 23, a value shared with resLowA7 further down.
     */
    public static final int resR0 = 22;
    public static final int resR1 = 16;
    public static final int resR3 = 7;
    public static final int resR4 = 2;
    public static final int resR5 = 2;
    public static final int resR6 = 14;
    public static final int resR7 = 23;

    /**
     * resS4 and resS5 are both 3, because the 4-suffix and 5-suffix runs reach the same count at
     * this letter.
     */
    public static final int resS0 = 23;
    public static final int resS1 = 17;
    public static final int resS3 = 8;
    public static final int resS4 = 3;
    public static final int resS5 = 3;
    public static final int resS6 = 15;
    public static final int resS7 = 24;

    /**
     * resT restarts the unsuffixed run at 0, and resU continues it at 1 before it stops.
     */
    public static final int resT = 0;
    public static final int resT0 = 24;
    public static final int resT1 = 18;
    public static final int resT3 = 9;
    public static final int resT4 = 4;
    public static final int resT5 = 4;
    public static final int resT6 = 16;
    public static final int resT7 = 25;

    /**
     * resU5 is 5 and resU6 is 17. Neighbouring suffixes carry unrelated values, so no rule links a
     * field's value to its suffix.
     */
    public static final int resU = 1;
    public static final int resU0 = 25;
    public static final int resU1 = 19;
    public static final int resU5 = 5;
    public static final int resU6 = 17;
    public static final int resU7 = 26;

    /**
     * resV3 restarts the 3-suffix run at 0, and resW3 through resZ3 carry it on to 4.
     */
    public static final int resV0 = 26;
    public static final int resV1 = 20;
    public static final int resV3 = 0;
    public static final int resV5 = 6;
    public static final int resV6 = 18;
    public static final int resV7 = 27;

    /**
     * resW restarts the unsuffixed run at 0 only two letters after resT did.
     */
    public static final int resW = 0;
    public static final int resW0 = 27;
    public static final int resW1 = 21;
    public static final int resW3 = 1;
    public static final int resW5 = 7;
    public static final int resW6 = 19;
    public static final int resW7 = 28;

    /**
     * Each value here is one more than its W partner, keeping the runs in step.
     */
    public static final int resX = 1;
    public static final int resX0 = 28;
    public static final int resX1 = 22;
    public static final int resX3 = 2;
    public static final int resX5 = 8;
    public static final int resX6 = 20;
    public static final int resX7 = 29;

    /**
     * No resY1 is declared, so the 1-suffix run stops at resX1 at 22 and restarts with resZ1 at 0.
     */
    public static final int resY = 2;
    public static final int resY0 = 29;
    public static final int resY3 = 3;
    public static final int resY5 = 9;
    public static final int resY6 = 21;
    public static final int resY7 = 30;

    /**
     * resZ0 at 30 and resZ7 at 31 end the two longest runs. The lowercase blocks below restart the
     * 0 run at 4 and the 7 run at 23.
     */
    public static final int resZ = 3;
    public static final int resZ0 = 30;
    public static final int resZ1 = 0;
    public static final int resZ3 = 4;
    public static final int resZ6 = 22;
    public static final int resZ7 = 31;

    /**
     * resLowA1 at 31 and resLowA8 at 32 open new runs. resLowA7 at 23 repeats the value of resR7.
     */
    public static final int resLowA0 = 4;
    public static final int resLowA1 = 31;
    public static final int resLowA2 = 1;
    public static final int resLowA4 = 5;
    public static final int resLowA6 = 0;
    public static final int resLowA7 = 23;
    public static final int resLowA8 = 32;

    /**
     * Each value is one more than its LowA partner where one exists, for example resLowB8 at 33
     * against resLowA8 at 32.
     */
    public static final int resLowB0 = 5;
    public static final int resLowB1 = 32;
    public static final int resLowB4 = 6;
    public static final int resLowB6 = 1;
    public static final int resLowB7 = 24;
    public static final int resLowB8 = 33;

    /**
     * resLowC7 at 25 repeats resT7, and resLowC0 at 6 repeats resB0.
     */
    public static final int resLowC0 = 6;
    public static final int resLowC1 = 33;
    public static final int resLowC4 = 7;
    public static final int resLowC6 = 2;
    public static final int resLowC7 = 25;
    public static final int resLowC8 = 34;

    /**
     * No resLowD7 is declared, so the 7-suffix run breaks after resLowC7 and restarts at resLowE7
     * with 0.
     */
    public static final int resLowD0 = 7;
    public static final int resLowD1 = 34;
    public static final int resLowD4 = 8;
    public static final int resLowD6 = 3;
    public static final int resLowD8 = 35;

    /**
     * resLowE5 opens a 5-suffix run at 0, and resLowE7 restarts the 7-suffix run at 0.
     */
    public static final int resLowE0 = 8;
    public static final int resLowE1 = 35;
    public static final int resLowE4 = 9;
    public static final int resLowE5 = 0;
    public static final int resLowE6 = 4;
    public static final int resLowE7 = 0;
    public static final int resLowE8 = 36;

    /**
     * Continues the LowE runs by one: resLowF1 at 36, resLowF5 at 1, resLowF8 at 37.
     */
    public static final int resLowF0 = 9;
    public static final int resLowF1 = 36;
    public static final int resLowF5 = 1;
    public static final int resLowF6 = 5;
    public static final int resLowF7 = 1;
    public static final int resLowF8 = 37;

    /**
     * resLowG4 restarts the 4-suffix run at 0, two letters after resLowE4 reached 9.
     */
    public static final int resLowG0 = 10;
    public static final int resLowG1 = 37;
    public static final int resLowG4 = 0;
    public static final int resLowG5 = 2;
    public static final int resLowG6 = 6;
    public static final int resLowG7 = 2;
    public static final int resLowG8 = 38;

    /**
     * resLowH1 is 39 while resLowG1 is 37, skipping 38. resLowH6 is 9 while resLowG6 is 6.
     */
    public static final int resLowH0 = 11;
    public static final int resLowH1 = 39;
    public static final int resLowH4 = 1;
    public static final int resLowH5 = 3;
    public static final int resLowH6 = 9;
    public static final int resLowH7 = 3;
    public static final int resLowH8 = 39;

    /**
     * Each field here is one more than its LowH partner, such as resLowI1 at 40 and resLowI6 at
     * 10.
     */
    public static final int resLowI0 = 12;
    public static final int resLowI1 = 40;
    public static final int resLowI4 = 2;
    public static final int resLowI5 = 4;
    public static final int resLowI6 = 10;
    public static final int resLowI7 = 4;
    public static final int resLowI8 = 40;

    /**
     * No 5-suffix or 6-suffix field exists for LowJ. resLowK5 restarts the 5-suffix run at 0 next.
     */
    public static final int resLowJ0 = 13;
    public static final int resLowJ1 = 41;
    public static final int resLowJ4 = 3;
    public static final int resLowJ7 = 5;
    public static final int resLowJ8 = 41;

    /**
     * resLowK0 at 14 is the last 0-suffix value before the LowL block, and resLowK3 restarts the
     * 3-suffix run at 0.
     */
    public static final int resLowK0 = 14;
    public static final int resLowK3 = 0;
    public static final int resLowK4 = 4;
    public static final int resLowK5 = 0;
    public static final int resLowK7 = 6;
    public static final int resLowK8 = 42;

    /**
     * resLowL and resLowL1 are both 0, opening new unsuffixed and 1-suffix runs that climb
     * together through resLowR at 6 and resLowR1 at 6.
     */
    public static final int resLowL = 0;
    public static final int resLowL0 = 15;
    public static final int resLowL1 = 0;
    public static final int resLowL3 = 1;
    public static final int resLowL4 = 5;
    public static final int resLowL5 = 1;
    public static final int resLowL7 = 7;
    public static final int resLowL8 = 43;

    /**
     * resLowM6 restarts the 6-suffix run at 0. That run climbs to resLowT6 at 7.
     */
    public static final int resLowM = 1;
    public static final int resLowM0 = 16;
    public static final int resLowM1 = 1;
    public static final int resLowM3 = 2;
    public static final int resLowM4 = 6;
    public static final int resLowM5 = 2;
    public static final int resLowM6 = 0;
    public static final int resLowM7 = 8;
    public static final int resLowM8 = 44;

    /**
     * Each value here is one more than its LowM partner, such as resLowN8 at 45.
     */
    public static final int resLowN = 2;
    public static final int resLowN0 = 17;
    public static final int resLowN1 = 2;
    public static final int resLowN4 = 7;
    public static final int resLowN5 = 3;
    public static final int resLowN6 = 1;
    public static final int resLowN7 = 9;
    public static final int resLowN8 = 45;

    /**
     * resLowO2 and resLowO3 are both 0. resLowO4 is 11 while resLowN4 is 7, a skip of three.
     */
    public static final int resLowO = 3;
    public static final int resLowO0 = 18;
    public static final int resLowO1 = 3;
    public static final int resLowO2 = 0;
    public static final int resLowO3 = 0;
    public static final int resLowO4 = 11;
    public static final int resLowO5 = 4;
    public static final int resLowO6 = 2;
    public static final int resLowO7 = 10;
    public static final int resLowO8 = 46;

    /**
     * resLowP7 is 12 while resLowO7 is 10. resLowP4 at 12 shares that value.
     */
    public static final int resLowP = 4;
    public static final int resLowP0 = 19;
    public static final int resLowP1 = 4;
    public static final int resLowP2 = 1;
    public static final int resLowP3 = 1;
    public static final int resLowP4 = 12;
    public static final int resLowP5 = 5;
    public static final int resLowP6 = 3;
    public static final int resLowP7 = 12;
    public static final int resLowP8 = 47;

    /**
     * resLowQ0 at 20 ends the 0-suffix run that began at resLowA0. resLowQ7 at 14 skips 13.
     */
    public static final int resLowQ = 5;
    public static final int resLowQ0 = 20;
    public static final int resLowQ1 = 5;
    public static final int resLowQ3 = 2;
    public static final int resLowQ5 = 6;
    public static final int resLowQ6 = 4;
    public static final int resLowQ7 = 14;
    public static final int resLowQ8 = 48;

    /**
     * resLowR4 restarts the 4-suffix run at 0, and resLowR2 restarts the 2-suffix run at 0.
     */
    public static final int resLowR = 6;
    public static final int resLowR1 = 6;
    public static final int resLowR2 = 0;
    public static final int resLowR3 = 3;
    public static final int resLowR4 = 0;
    public static final int resLowR5 = 7;
    public static final int resLowR6 = 5;
    public static final int resLowR8 = 49;

    /**
     * resLowS7 restarts the 7-suffix run at 0 although resLowQ7 was 14.
     */
    public static final int resLowS = 7;
    public static final int resLowS2 = 1;
    public static final int resLowS3 = 4;
    public static final int resLowS4 = 1;
    public static final int resLowS5 = 8;
    public static final int resLowS6 = 6;
    public static final int resLowS7 = 0;
    public static final int resLowS8 = 50;

    /**
     * resLowT0 is 3, the same value resLowY0 takes later, so the 0-suffix names repeat within the
     * lowercase blocks.
     */
    public static final int resLowT0 = 3;
    public static final int resLowT2 = 2;
    public static final int resLowT3 = 5;
    public static final int resLowT4 = 2;
    public static final int resLowT5 = 9;
    public static final int resLowT6 = 7;
    public static final int resLowT8 = 51;

    /**
     * resLowU1 and resLowU7 are both 0, each restarting its run.
     */
    public static final int resLowU1 = 0;
    public static final int resLowU2 = 3;
    public static final int resLowU3 = 6;
    public static final int resLowU5 = 10;
    public static final int resLowU7 = 0;
    public static final int resLowU8 = 52;

    /**
     * resLowV, resLowV0 and resLowV4 are all 0, so three names in one block share a value.
     */
    public static final int resLowV = 0;
    public static final int resLowV0 = 0;
    public static final int resLowV1 = 1;
    public static final int resLowV2 = 4;
    public static final int resLowV3 = 7;
    public static final int resLowV4 = 0;
    public static final int resLowV5 = 11;
    public static final int resLowV7 = 1;
    public static final int resLowV8 = 53;

    /**
     * Each value is one more than its LowV partner, such as resLowW5 at 12 and resLowW8 at 54.
     */
    public static final int resLowW = 1;
    public static final int resLowW0 = 1;
    public static final int resLowW2 = 5;
    public static final int resLowW3 = 8;
    public static final int resLowW4 = 1;
    public static final int resLowW5 = 12;
    public static final int resLowW7 = 2;
    public static final int resLowW8 = 54;

    /**
     * resLowX1 restarts the 1-suffix run at 0 only two letters after resLowV1 was 1.
     */
    public static final int resLowX = 2;
    public static final int resLowX0 = 2;
    public static final int resLowX1 = 0;
    public static final int resLowX2 = 6;
    public static final int resLowX3 = 9;
    public static final int resLowX4 = 2;
    public static final int resLowX5 = 13;
    public static final int resLowX7 = 3;
    public static final int resLowX8 = 55;

    /**
     * resLowY8 at 56 is followed by resLowZ8 at 59, skipping 57 and 58.
     */
    public static final int resLowY0 = 3;
    public static final int resLowY1 = 1;
    public static final int resLowY2 = 7;
    public static final int resLowY3 = 10;
    public static final int resLowY4 = 3;
    public static final int resLowY7 = 4;
    public static final int resLowY8 = 56;

    /**
     * resLowZ2 is 28, far above resLowY2 at 7, so the last 2-suffix value does not follow its run.
     */
    public static final int resLowZ0 = 4;
    public static final int resLowZ1 = 2;
    public static final int resLowZ2 = 28;
    public static final int resLowZ3 = 11;
    public static final int resLowZ7 = 5;
    public static final int resLowZ8 = 59;
    /**
     * Holds 29 values in rising order, so valid indexes run from 0 to 28 and any larger one throws
     * ArrayIndexOutOfBoundsException. Five of its values also appear in attrSetCompact.
     */
    public static final int[] attrSetPrimary = {2130968665, 2130968673, 2130968674, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968974, 2130969032, 2130969033, 2130969067, 2130969199, 2130969207, 2130969215, 2130969216, 2130969220, 2130969262, 2130969302, 2130969443, 2130969603, 2130969696, 2130969707, 2130969708, 2130970726, 2130970730, 2130970859, 2130970872};
    /**
     * One element, so index 0 is its only valid index. Its value is also the first element of
     * attrSetI2, attrSetE3 and attrSetZ5.
     */
    public static final int[] attrSetSmall = {16842931};
    /**
     * One element. Its value also opens attrSetS0 and appears inside attrSetD2, attrSetE2,
     * attrSetG2, attrSetT7 and attrSetM8.
     */
    public static final int[] attrSetTiny = {16843071};
    /**
     * Zero length: a loop over it runs no times, and any index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrSetEmpty = new int[0];
    /**
     * Six values. All except 2130968823 also appear in attrSetPrimary, in the same relative order.
     */
    public static final int[] attrSetCompact = {2130968665, 2130968673, 2130968823, 2130969199, 2130970730, 2130970872};
    /**
     * Two values, valid indexes 0 and 1.
     */
    public static final int[] attrSetPair = {2130969089, 2130969268};
    /**
     * One value below 20 million followed by seven above two billion, in rising order.
     */
    public static final int[] attrSetWide = {16842994, 2130968733, 2130968734, 2130969431, 2130969432, 2130969599, 2130969792, 2130969809};
    /**
     * Same six values in the same order as attrSetW6. The two fields are separate array objects,
     * so comparing them with == gives false while Arrays.equals gives true.
     */
    public static final int[] attrSetFrame = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its second value is the only element of attrSetX6 and the first of attrSetEdge.
     */
    public static final int[] attrSetBorder = {16842960, 16843161};
    public static final int[] attrSetEdge = {16843161, 16843849, 16843850, 16843851};
    /**
     * Its value 2130969067 is also the only element of attrSetL2, and it appears in
     * attrSetPrimary, attrSetR, attrSetM2, attrSetQ2 and others.
     */
    public static final int[] attrSetLayout = {16842964, 16843919, 16844096, 2130969067, 2130969090, 2130969421, 2130969422, 2130969852};
    /**
     * Four values rising from 2130969846 to 2130969850 with 2130969848 left out. That value
     * appears in attrSetF4 instead.
     */
    public static final int[] attrSetText = {2130969846, 2130969847, 2130969849, 2130969850};
    /**
     * Three consecutive values, 2130969416 to 2130969418.
     */
    public static final int[] attrSetIcon = {2130969416, 2130969417, 2130969418};
    public static final int[] attrSetTheme = {16843033, 2130969837, 2130970857, 2130970858};
    /**
     * Its first value, 16843074, also appears in attrSetZ6.
     */
    public static final int[] attrSetColor = {16843074, 2130970852, 2130970853, 2130970854};
    /**
     * Starts with 16842804, the same first element as attrSetB, attrSetU0, attrSetJ4, attrSetH8
     * and attrSetM8.
     */
    public static final int[] attrSetA = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 values. Its last four, from 2130969177 to 2130970828, are also the last four of
     * attrSetD7 in the same order.
     */
    public static final int[] attrSetB = {16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130969048, 2130969049, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055, 2130969056, 2130969071, 2130969144, 2130969177, 2130969186, 2130969332, 2130969424, 2130970772, 2130970828};
    /**
     * Strictly rising from 16842839 to 2130970950, so no value repeats. Two small values come
     * first, then long stretches of near-consecutive large ones.
     */
    public static final int[] attrSetC = {16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968656, 2130968707, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968736, 2130968737, 2130968770, 2130968780, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842, 2130968843, 2130968860, 2130968862, 2130968873, 2130968913, 2130969000, 2130969015, 2130969016, 2130969038, 2130969043, 2130969060, 2130969061, 2130969064, 2130969065, 2130969066, 2130969215, 2130969233, 2130969427, 2130969428, 2130969429, 2130969430, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969650, 2130969651, 2130969652, 2130969695, 2130969697, 2130969715, 2130969717, 2130969718, 2130969719, 2130969767, 2130969768, 2130969769, 2130969770, 2130969828, 2130969829, 2130970738, 2130970795, 2130970797, 2130970798, 2130970799, 2130970801, 2130970802, 2130970803, 2130970804, 2130970816, 2130970817, 2130970874, 2130970875, 2130970877, 2130970878, 2130970927, 2130970941, 2130970942, 2130970943, 2130970944, 2130970945, 2130970946, 2130970947, 2130970948, 2130970949, 2130970950};
    public static final int[] attrSetD = {2130968666, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130969217, 2130969218, 2130969493, 2130969609, 2130970924, 2130970925};
    public static final int[] attrSetQ = {16843065, 2130969205, 2130969263, 2130969560, 2130969781, 2130969784, 2130970887, 2130970890, 2130970892};
    public static final int[] attrSetR = {2130968675, 2130969067, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969208, 2130969602, 2130969643, 2130969645, 2130969646};
    public static final int[] attrSetS = {16843072, 2130969296};
    /**
     * Holds 22 values. attrSetW2's seven values all sit inside it in the same order, from
     * 2130969449 to 2130969649.
     */
    public static final int[] attrSetV = {16843039, 16843040, 16843840, 2130968675, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968697, 2130968698, 2130968699, 2130969192, 2130969449, 2130969450, 2130969451, 2130969643, 2130969645, 2130969646, 2130969649, 2130969774, 2130969777};
    public static final int[] attrSetR0 = {2130968629};
    /**
     * Its two leading values are attrSetTiny's element and attrSetS's first element. Its large
     * values 2130968904 to 2130968910 are a subset of attrSetZ5Upper's.
     */
    public static final int[] attrSetS0 = {16843071, 16843072, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752, 2130968753, 2130968904, 2130968905, 2130968907, 2130968908, 2130968910};
    public static final int[] attrSetU0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968773, 2130968774, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968796, 2130968797, 2130968798, 2130968800, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969081, 2130969206, 2130969221, 2130969225, 2130969735, 2130969774, 2130969777, 2130969789, 2130970818, 2130970833};
    /**
     * Its last two values, 2130969771 and 2130969811, also end attrSetH3Upper.
     */
    public static final int[] attrSetK1 = {2130968772, 2130968792, 2130968793, 2130968794, 2130969771, 2130969810, 2130969811};
    public static final int[] attrSetS1 = {2130969264, 2130969266, 2130969267};
    public static final int[] attrSetT1 = {2130968812, 2130968815};
    /**
     * Its middle value, 2130969481, is the only element of attrSetF5.
     */
    public static final int[] attrSetW1 = {2130968813, 2130969481, 2130969772};
    public static final int[] attrSetA1 = {2130968827, 2130968828, 2130968829, 2130968911, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969106, 2130969188, 2130969496, 2130969757, 2130969759, 2130969853, 2130970859, 2130970861, 2130970862, 2130970869, 2130970873};
    public static final int[] attrSetY1 = {2130969346, 2130969347};
    public static final int[] attrSetB2 = {16843173, 16843551, 16844359, 2130968630, 2130969326};
    public static final int[] attrSetC2 = {16843015, 2130968731, 2130968738, 2130968739};
    /**
     * Shares a long rising stretch from 2130969348 to 2130969409 with attrSetE2, attrSetG2 and
     * attrSetC3. Here that stretch includes 2130969366 and 2130969389.
     */
    public static final int[] attrSetD2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968686, 2130968687, 2130968688, 2130968766, 2130968893, 2130968894, 2130969047, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969194, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969395, 2130969396, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969409, 2130969420, 2130969593, 2130969594, 2130969658, 2130969683, 2130969693, 2130969709, 2130969710, 2130969711, 2130970895, 2130970897, 2130970899, 2130970932};
    /**
     * Shares the long run from 2130969348 with attrSetD2, but inserts 2130969339 before it and
     * 2130969414 after it.
     */
    public static final int[] attrSetE2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688, 2130968766, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968890, 2130968893, 2130968894, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969194, 2130969339, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969395, 2130969396, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969409, 2130969414, 2130969420};
    public static final int[] attrSetF2 = {2130968896, 2130969689};
    /**
     * Differs from attrSetD2 inside the long run: 2130969366 and 2130969389 are absent here, so
     * positions after them are shifted by one and by two.
     */
    public static final int[] attrSetG2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968686, 2130968687, 2130968688, 2130968766, 2130968889, 2130968893, 2130968894, 2130968997, 2130969047, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969194, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969390, 2130969391, 2130969392, 2130969393, 2130969395, 2130969396, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969409, 2130969420, 2130969593, 2130969594, 2130969658, 2130969683, 2130969693, 2130969711, 2130970897, 2130970899};
    public static final int[] attrSetH2 = {2130969325, 2130969851};
    /**
     * Starts with attrSetSmall's element, then six larger values.
     */
    public static final int[] attrSetI2 = {16842931, 2130969343, 2130969344, 2130969345, 2130969394, 2130969407, 2130969408};
    public static final int[] attrSetJ2 = {2130968654, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968975, 2130968976, 2130968977, 2130969558};
    public static final int[] attrSetK2 = {2130968641, 2130968642, 2130968683, 2130968835, 2130969052, 2130969191, 2130969827, 2130970840};
    /**
     * One element, shared by at least ten other arrays in this class.
     */
    public static final int[] attrSetL2 = {2130969067};
    public static final int[] attrSetM2 = {2130968826, 2130969067, 2130969100, 2130969206, 2130969789, 2130969802};
    /**
     * Its first value is the only element of attrSetG2Upper.
     */
    public static final int[] attrSetN2 = {2130968689, 2130968690};
    public static final int[] attrSetQ2 = {16842766, 2130968675, 2130968676, 2130968706, 2130969067, 2130969081, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969206, 2130969219, 2130969495, 2130969703, 2130969735, 2130969774, 2130969777, 2130969789, 2130970917};
    public static final int[] attrSetG2Upper = {2130968689};
    public static final int[] attrSetI2Upper = {2130969313, 2130969425};
    /**
     * Seven consecutive values, 2130969178 to 2130969184.
     */
    public static final int[] attrSetL2Upper = {2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184};
    public static final int[] attrSetM2Upper = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969176, 2130969185, 2130969186, 2130969187, 2130970905};
    public static final int[] attrSetN2Upper = {16843017, 16843264, 2130969189};
    public static final int[] attrSetR2 = {16842755, 16842960, 16842961};
    /**
     * Equals attrSetR2 with its middle value 16842960 removed, so its indexes do not line up with
     * attrSetR2's after index 0.
     */
    public static final int[] attrSetS2 = {16842755, 16842961};
    public static final int[] attrSetT2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrSetU2 = {16843173, 16844052};
    public static final int[] attrSetV2 = {2130968632, 2130968700, 2130968724, 2130968912, 2130968965, 2130969234, 2130969235, 2130969236, 2130969237, 2130969640, 2130969737, 2130969743, 2130969754, 2130970934};
    /**
     * Seven values, all contained in attrSetV in the same order.
     */
    public static final int[] attrSetW2 = {2130969449, 2130969450, 2130969451, 2130969643, 2130969645, 2130969646, 2130969649};
    public static final int[] attrSetX2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969190, 2130969593, 2130969595, 2130970895, 2130970897, 2130970899};
    /**
     * Holds 21 values. Its first 16 match attrSetA3's, then it ends with 2130970936 to 2130970940
     * where attrSetA3 ends with 2130970935 to 2130970939, so the entries at indexes 16 to 20
     * differ by one.
     */
    public static final int[] attrSetY2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969190, 2130969593, 2130969595, 2130970897, 2130970899, 2130970936, 2130970937, 2130970938, 2130970939, 2130970940};
    public static final int[] attrSetZ2 = {2130968967, 2130969047, 2130969190, 2130969323, 2130969595, 2130969658, 2130969660, 2130969661, 2130969662, 2130969663, 2130969812, 2130970897};
    /**
     * Same length, 21, as attrSetY2, and equal to it up to index 15.
     */
    public static final int[] attrSetA3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969190, 2130969593, 2130969595, 2130970897, 2130970899, 2130970935, 2130970936, 2130970937, 2130970938, 2130970939};
    public static final int[] attrSetB3 = {2130969190, 2130969595, 2130969596, 2130969597, 2130969611, 2130969613, 2130969614, 2130970902, 2130970903, 2130970904, 2130970929, 2130970930, 2130970931};
    /**
     * Runs through the long stretch from 2130969348 but leaves out 2130969382, which appears in
     * attrSetE5.
     */
    public static final int[] attrSetC3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968686, 2130968687, 2130968688, 2130968766, 2130968893, 2130968894, 2130969194, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969395, 2130969396, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969409, 2130969420, 2130969494, 2130969498, 2130969559, 2130969563};
    public static final int[] attrSetD3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969033, 2130969041, 2130969516, 2130969788};
    public static final int[] attrSetE3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrSetF3 = {2130969261, 2130969265};
    public static final int[] attrSetG3 = {16843436, 16843437};
    public static final int[] attrSetH3 = {2130968668, 2130968669, 2130968670, 2130968671};
    public static final int[] attrSetI3 = {2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458};
    public static final int[] attrSetJ3 = {16843296, 2130969807, 2130969808};
    public static final int[] attrSetN3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968675, 2130968676, 2130968921, 2130969067, 2130969220, 2130969222, 2130969223, 2130969224, 2130969226, 2130969227, 2130969735, 2130969774, 2130969777, 2130970718, 2130970719};
    public static final int[] attrSetH3Upper = {2130968771, 2130969771, 2130969811};
    /**
     * Its last value, 2130970953, is the largest element in the class.
     */
    public static final int[] attrSetL3 = {16843277, 2130968983, 2130968984, 2130968985, 2130968986, 2130969608, 2130969716, 2130970951, 2130970952, 2130970953};
    public static final int[] attrSetU3 = {16843191, 16843192, 16843193, 16843194, 2130969294, 2130969306, 2130969307, 2130969314, 2130969315, 2130969319};
    public static final int[] attrSetF4 = {16843237, 2130968750, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130969735, 2130969774, 2130969777, 2130969848, 2130970718, 2130970719};
    /**
     * attrSetZ4 equals this array with its middle value 2130968765 removed.
     */
    public static final int[] attrSetQ4 = {2130968738, 2130968765, 2130970919};
    public static final int[] attrSetU4 = {2130969034, 2130969039, 2130969040, 2130969042, 2130969333};
    public static final int[] attrSetZ4 = {2130968738, 2130970919};
    /**
     * Two values that appear together, in this order, in attrSetU0, attrSetV, attrSetQ2,
     * attrSetN3, attrSetF4, attrSetZ5, attrSetZ5Upper and attrSetT7.
     */
    public static final int[] attrSetC4 = {2130969774, 2130969777};
    /**
     * Differs from attrSetJ4 only at index 0, 16843958 here against 16842804 there. Both share
     * 16844159 and 2130969424.
     */
    public static final int[] attrSetF4Upper = {16843958, 16844159, 2130969424};
    public static final int[] attrSetJ4 = {16842804, 16844159, 2130969424};
    public static final int[] attrSetN4 = {2130968814, 2130969324};
    public static final int[] attrSetO4 = {2130969444, 2130969446, 2130969602, 2130970727, 2130970860};
    /**
     * Six values, all below 20 million.
     */
    public static final int[] attrSetU4Upper = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrSetV4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968631, 2130968897, 2130969226, 2130969227, 2130969610, 2130969782, 2130970880};
    public static final int[] attrSetW4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969701, 2130970720};
    /**
     * Six consecutive values, 2130969564 to 2130969569.
     */
    public static final int[] attrSetX4 = {2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569};
    public static final int[] attrSetY4 = {2130968634, 2130968635, 2130969047, 2130969592, 2130969594, 2130969658, 2130969709, 2130969710, 2130969711, 2130970897};
    public static final int[] attrSetZ4Upper = {2130969612, 2130969615};
    public static final int[] attrSetA5 = {2130968639, 2130968966, 2130969339, 2130969570, 2130969593, 2130969790};
    public static final int[] attrSetB5 = {2130968987, 2130969340};
    /**
     * Three consecutive values, 2130970769 to 2130970771.
     */
    public static final int[] attrSetC5 = {2130970769, 2130970770, 2130970771};
    public static final int[] attrSetD5 = {16843093, 16843097, 16843173, 2130969448, 2130969774};
    public static final int[] attrSetJ5 = {2130968675, 2130969067, 2130969292, 2130969293, 2130969298, 2130969299, 2130969303, 2130969304, 2130969305, 2130969317, 2130969318, 2130969319, 2130969329, 2130969517};
    public static final int[] attrSetY5 = {2130969197, 2130969301, 2130969518, 2130969643, 2130969649};
    public static final int[] attrSetZ5 = {16842931, 16842964, 16842973, 16843039, 2130968709, 2130969039, 2130969040, 2130969058, 2130969067, 2130969197, 2130969293, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969316, 2130969319, 2130969320, 2130969517, 2130969774, 2130969777, 2130970721, 2130970722, 2130970723, 2130970724, 2130970881};
    public static final int[] attrSetA5Upper = {2130968811, 2130970768};
    public static final int[] attrSetB5Upper = {2130968655, 2130969044, 2130969045, 2130969046, 2130969423, 2130969490, 2130969497, 2130969598, 2130969606, 2130969617, 2130969736, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130970882, 2130970883, 2130970884};
    public static final int[] attrSetC5Upper = {16843126, 16843465, 2130969639};
    public static final int[] attrSetD5Upper = {2130969845};
    public static final int[] attrSetE5 = {16842972, 16843551, 2130969382, 2130969593, 2130970932};
    public static final int[] attrSetF5 = {2130969481};
    public static final int[] attrSetH5 = {2130969561, 2130970923};
    public static final int[] attrSetI5 = {2130969642, 2130969648};
    public static final int[] attrSetJ5Upper = {16842948, 16842987, 16842993, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969341, 2130969734, 2130969817, 2130969838};
    public static final int[] attrSetK5 = {2130969288};
    public static final int[] attrSetL5 = {2130968696};
    public static final int[] attrSetN5 = {16842970, 16843039, 16843296, 16843364, 2130968816, 2130968888, 2130968988, 2130969193, 2130969228, 2130969338, 2130969712, 2130969713, 2130969765, 2130969766, 2130970725, 2130970734, 2130970933};
    /**
     * Ten values from 2130968916 to 2130968926 with 2130968921 left out. That value appears in
     * attrSetN3.
     */
    public static final int[] attrSetO5 = {2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926};
    public static final int[] attrSetZ5Upper = {2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969774, 2130969777, 2130970718, 2130970719};
    public static final int[] attrSetJ6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969195, 2130969196, 2130969327, 2130969328, 2130970841, 2130970842, 2130970843, 2130970844, 2130970845, 2130970849, 2130970850, 2130970851, 2130970855, 2130970887, 2130970888, 2130970889, 2130970891};
    /**
     * Three consecutive values, 2130969814 to 2130969816.
     */
    public static final int[] attrSetK6 = {2130969814, 2130969815, 2130969816};
    public static final int[] attrSetL6 = {16843039, 2130968615, 2130968636, 2130968672, 2130968675, 2130968676, 2130969067, 2130969491};
    public static final int[] attrSetU6 = {16842930, 16843126, 16843131, 16843362, 2130969696};
    public static final int[] attrSetV6 = {16842960, 2130968895};
    /**
     * Equal in content to attrSetFrame but a separate array object.
     */
    public static final int[] attrSetW6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * One element, also found at index 1 of attrSetBorder and index 0 of attrSetEdge.
     */
    public static final int[] attrSetX6 = {16843161};
    public static final int[] attrSetY6 = {2130968993};
    public static final int[] attrSetZ6 = {16843044, 16843045, 16843074, 2130969791, 2130969830, 2130970736, 2130970737, 2130970739, 2130970846, 2130970847, 2130970848, 2130970886, 2130970893, 2130970894};
    /**
     * One element, also the last value of attrSetQ4 and attrSetZ4.
     */
    public static final int[] attrSetA6 = {2130970919};
    public static final int[] attrSetB6 = {16842754, 16842994, 16843087};
    /**
     * Rising values from 2130970740 to 2130970767, with 2130970762 and 2130970764 left out.
     */
    public static final int[] attrSetC6 = {2130970740, 2130970741, 2130970742, 2130970743, 2130970744, 2130970745, 2130970746, 2130970747, 2130970748, 2130970749, 2130970750, 2130970751, 2130970752, 2130970753, 2130970754, 2130970755, 2130970756, 2130970757, 2130970758, 2130970759, 2130970760, 2130970761, 2130970763, 2130970765, 2130970766, 2130970767};
    /**
     * Twelve small values, then the same four large values that end attrSetB.
     */
    public static final int[] attrSetD7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969177, 2130969186, 2130970772, 2130970828};
    public static final int[] attrSetR7 = {2130970823};
    /**
     * Strictly rising from 16842766 to 2130970733. It includes the pair held in attrSetC4.
     */
    public static final int[] attrSetT7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969091, 2130969200, 2130969202, 2130969203, 2130969204, 2130969211, 2130969212, 2130969213, 2130969214, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969686, 2130969687, 2130969688, 2130969698, 2130969699, 2130969700, 2130969774, 2130969777, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130970731, 2130970732, 2130970733};
    public static final int[] attrSetH8 = {16842804, 2130969079, 2130969080};
    public static final int[] attrSetL8 = {16842927, 16843072, 2130968732, 2130968824, 2130968825, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130969443, 2130969445, 2130969492, 2130969517, 2130969600, 2130969601, 2130969696, 2130970726, 2130970728, 2130970729, 2130970859, 2130970863, 2130970864, 2130970865, 2130970866, 2130970867, 2130970868, 2130970870, 2130970871};
    public static final int[] attrSetM8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968675};
    public static final int[] attrSetN8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970895};
    public static final int[] attrSetO8 = {16842960, 2130968663, 2130968891, 2130968892, 2130969062, 2130969340, 2130969590, 2130969658, 2130969839, 2130970896, 2130970898};
    public static final int[] attrSetP8 = {2130968895, 2130969726, 2130969727, 2130969728, 2130969729};
    /**
     * Its first value, 16842752, is the smallest element in the class.
     */
    public static final int[] attrSetQ8 = {16842752, 16842970, 2130969644, 2130969647, 2130970838};
    public static final int[] attrSetR8 = {16842964, 2130968675, 2130968676};
    public static final int[] attrSetS8 = {16842948};
    /**
     * Three values; 16842960 at index 0 is also held by attrSetBorder, attrSetR2, attrSetV6 and
     * attrSetO8.
     */
    public static final int[] attrSetT8 = {16842960, 16842994, 16842995};
}
