# A package consignment's lines: header (no, request date, status) and the lines.
btnback|Button||5|5|60|36|Back
lbltitle|Label||70|5|245|36|Consignment Detail||textsize=16
lblconsignno|Label||5|45|310|25|
lblreqdate|Label||5|70|150|25|
lblstatusdesc|Label||160|70|155|25|
clv1|customlistview||0|100|-1|370
