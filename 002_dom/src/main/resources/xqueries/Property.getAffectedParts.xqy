(: The parts of the interface with that id or that class. :)
declare variable $partName external;
declare variable $partClass external;
//*:interface//*:part[(@id = $partName and $partName != '') or (@class = $partClass and $partClass != '')]
