package ixrito.kodakan;

/** A module that the other modules only name; nothing starts it. */
public class ax_neveshte {
}
