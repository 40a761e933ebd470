package app.version;

import android.content.Context;

import o2.q_2;

/**
 * Creates components that register library versions.
 */
public class LibraryVersionRegistrar {

  /**
   * Creates a component holding a {@link LibraryInfo} for the given library name and version.
   */
  public static o2.d_2<?> createLibraryVersion(String libraryName, String version) {
    // The LibraryInfo is built right away from the given strings.
    return o2.d_2.i(LibraryInfo.create(libraryName, version), LibraryInfo.class);
  }

  /**
   * Creates a component holding a {@link LibraryInfo} whose version is taken from the Context.
   */
  public static o2.d_2<?> contextVersion(String libraryName, ContextVersionProvider<Context> versionProvider) {
    return o2.d_2.j(LibraryInfo.class)
        .b(q_2.h(Context.class))
        .e(container -> buildContextVersion(libraryName, versionProvider, container))
        .c();
  }

  private static LibraryInfo buildContextVersion(String libraryName, ContextVersionProvider<Context> versionProvider, o2.e_2 container) {
    return LibraryInfo.create(libraryName, versionProvider.provideVersion((Context) container.a(Context.class)));
  }

  /**
   * A simple interface for providing a version string from the given Context.
   */
  public interface ContextVersionProvider<T> {
    String provideVersion(T context);
  }
}
