// Thrift's TStruct header under the name JsonParser uses (the binary protocol carries no struct name).
package app.storage;

public class Location {
}
