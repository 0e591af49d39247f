package c3

/** The factory's shared instance, [j_2.a]; it holds no state. */
class i
