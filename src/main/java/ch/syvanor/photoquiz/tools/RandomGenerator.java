package ch.syvanor.photoquiz.tools;

import java.util.Random;

/**
 * A simple random generator to get a random question.
 * */
public class RandomGenerator {
    private Random random = null;                   // field random object

    /**
     * C'tor wich initializes a new random object.
     * */
    public RandomGenerator() {
        random = new Random();
    }

    /**
     * Returns a new random question-group index.
     * @param groupsize The size of the question group list.
     * @return A new index.
     * */
    public int getNextIndex(int groupsize) {
        long number = groupsize;
        // The bound is an exact multiple of groupsize, so every index is equally likely. For
        // example, 3 gives a bound of 197541 and an index from 0 to 2. A groupsize of 0 or less
        // makes nextInt throw IllegalArgumentException.
        long modulo = 65847 * number;
        return random.nextInt((int) modulo) % groupsize;
    }
}
