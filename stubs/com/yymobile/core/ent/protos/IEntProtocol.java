// Stand-in for the host app's ent protocol message.
package com.yymobile.core.ent.protos;

public interface IEntProtocol {
}
