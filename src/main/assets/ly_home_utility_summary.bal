# Overview: back, title, and the nine summary lines.
btnback|Button||0|0|60|40|<
lbltitle|Label||65|0|255|40|Overview||textsize=20
unclosedticket|Label||10|50|300|36
unclosedredncsticket|Label||10|90|300|36
pendingapproval|Label||10|130|300|36
rejected|Label||10|170|300|36
totalncsp|Label||10|210|300|36
totalhsp|Label||10|250|300|36
totallyp|Label||10|290|300|36
totalsqcorder|Label||10|330|300|36
totalcompletesqc|Label||10|370|300|36
