package continuation;

/**
 * What a suspended task resumes into; the screen's update tasks never suspend, so nothing is
 * called on it.
 */
public interface Resumable {
}
