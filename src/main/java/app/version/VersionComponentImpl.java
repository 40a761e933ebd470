/*
 * Builds a space-separated list of name/version pairs from the LibraryInfo set that the container
 * supplies. That list is fixed at construction, and the registry's versions are appended each time
 * the string is read.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

import o2.q_2;

public class VersionComponentImpl implements VersionComponent {
  private final String versionString;
  private final LibraryVersionRegistry registry;

  VersionComponentImpl(Set<LibraryInfo> libraryInfos, LibraryVersionRegistry versionRegistry) {
    this.versionString = joinLibraries(libraryInfos);
    registry = versionRegistry;
  }

  public static o2.d_2<VersionComponent> component() {
    return o2.d_2.c(VersionComponent.class)
        .b(q_2.i(LibraryInfo.class))
        .e(container -> create(container))
        .c();
  }

  private static VersionComponent create(o2.e_2 container) {
    return new VersionComponentImpl(container.b(LibraryInfo.class), LibraryVersionRegistry.getInstance());
  }

  private static String joinLibraries(Set<LibraryInfo> libraryInfoSet) {
    StringBuilder builder = new StringBuilder();
    // Order follows the set's iterator. For example, pairs a/1 and b/2 give "a/1 b/2", and an
    // empty set gives an empty string.
    for (Iterator<LibraryInfo> iterator = libraryInfoSet.iterator(); iterator.hasNext(); ) {
      LibraryInfo info = iterator.next();
      builder.append(info.getLibraryName());
      builder.append('/');
      builder.append(info.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getVersionString() {
    // The registry is read on every call, so versions registered after construction are included.
    // When the registry holds none, no trailing space is added.
    if (registry.getRegisteredVersions().isEmpty()) {
      return versionString;
    } else {
      return versionString + " " + joinLibraries(registry.getRegisteredVersions());
    }
  }
}
