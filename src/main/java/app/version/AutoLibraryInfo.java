/*
 * Immutable LibraryInfo that holds a name and a version, both rejected when null at construction,
 * with value-based equality and hashing.
 */
package app.version;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * An implementation of {@link LibraryInfo} that can be constructed easily from a name/value pair.
 */
final class AutoLibraryInfo extends LibraryInfo {
  private final String libraryName;
  private final String version;

  AutoLibraryInfo(String libraryName, String version) {
    Objects.requireNonNull(libraryName, "Null libraryName");
    this.libraryName = libraryName;
    Objects.requireNonNull(version, "Null version");
    this.version = version;
  }

  @Override
  @Nonnull
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Compares against any LibraryInfo through its getters, not only against another
    // AutoLibraryInfo.
    if (o instanceof LibraryInfo) {
      LibraryInfo that = (LibraryInfo) o;
      return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplication binds tighter than ^, so this is ((name hash ^ 1000003) * 1000003) ^ version
    // hash, with int overflow wrapping. Equal name and version always give equal hashes.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
