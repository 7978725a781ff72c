# One failed task of the upload log: its number, the server's remark, when it failed.
lblrefno|Label||10|4|300|24||textsize=16
lblremark|Label||10|30|300|40
lbldatetime|Label||10|72|300|24
